/*
 * Builds SQL text within the class itself rather than delegating. buildColumnDefinition maps each
 * internal type code to a type fragment, adds either a default or a not-null clause, and is reused
 * by buildCreateStatements. buildCreateStatements joins every non-index column definition and then
 * appends a separate index section collected in a second buffer. The two clause builders append a
 * limit or range after the caller's condition and sort text. The metadata queries run over the
 * inherited connection and record failures through setLastError. getInternalErrorCode translates
 * the stored vendor code into internal codes through a fixed table.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SqlGenerator;
import fr.pcsoft.wdjava.database.hf.TableInfo;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Dialecte SQL pour MySQL
 */
public class MySqlDialect extends BaseDialect implements SqlGenerator
{
  /**
   * {@inheritDoc}
   */
  @Override
  public String buildColumnDefinition( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    // Cleared for types whose definition takes no default: types 2 and 39 longer than 256, plus
    // types 24 and 38. For those types a declared default is dropped, and only the not-null clause
    // can follow.
    boolean defaultAllowed = true;
    StringBuffer vBuffer = new StringBuffer("");
    // The definition always starts with the column's qualified name followed by a space. An
    // unlisted type code adds nothing after it.
    vBuffer.append( vInfoColonne.getQualifiedName( true , this ) ).append( ' ' );
    switch( vInfoColonne.getType() )
    {
      case 2:
      case 39:
      {
        int vLongueur = vInfoColonne.getLength();
        // A length of 300 gives entry 29 and disables the default. A length of 100 gives entry 13
        // followed by 100.
        if( vLongueur > 256 )
        {
          vBuffer.append( sqlFragments[29] );
          defaultAllowed = false;
        }
        else
          vBuffer.append( sqlFragments[13] ).append( vLongueur ).append( "" );
        break;
      }
      case 3:
        // Several codes share a fragment: 4 and 37 both use entry 34, 5 and 35 both use 25, 7 and
        // 41 use 16, and 29 and 40 use 28.
        vBuffer.append( sqlFragments[19] );
        break;
      case 4:
        vBuffer.append( sqlFragments[34] );
        break;
      case 5:
        vBuffer.append( sqlFragments[25] );
        break;
      case 6:
        vBuffer.append( sqlFragments[15] );
        break;
      case 7:
      case 41:
        vBuffer.append( sqlFragments[16] );
        break;
      case 9:
        vBuffer.append( sqlFragments[24] );
        break;
      case 11:
        vBuffer.append( sqlFragments[21] );
        break;
      case 12:
        vBuffer.append( sqlFragments[32] );
        break;
      case 14:
        vBuffer.append( sqlFragments[31] );
        break;
      case 17:
        vBuffer.append( sqlFragments[30] );
        break;
      case 24:
        vBuffer.append( sqlFragments[22] );
        defaultAllowed = false;
        break;
      case 25:
        vBuffer.append( sqlFragments[26] );
        break;
      case 26:
        vBuffer.append( sqlFragments[27] );
        break;
      case 27:
        vBuffer.append( sqlFragments[17] );
        break;
      case 28:
        // Type 28 always writes its length after entry 13, with no 256 threshold.
        vBuffer.append( sqlFragments[13] ).append( vInfoColonne.getLength() ).append( "" );
        break;
      case 29:
      case 40:
        vBuffer.append( sqlFragments[28] );
        break;
      case 30:
        vBuffer.append( sqlFragments[33] );
        break;
      case 34:
        vBuffer.append( sqlFragments[14] );
        break;
      case 35:
        vBuffer.append( sqlFragments[25] );
        break;
      case 36:
        vBuffer.append( sqlFragments[35] );
        break;
      case 37:
        vBuffer.append( sqlFragments[34] );
        break;
      case 38:
        vBuffer.append( sqlFragments[18] );
        defaultAllowed = false;
        break;
      default:
        break;
    }
    // Valeur par défaut, sauf pour les types qui n'en acceptent pas
    if( vInfoColonne.getDefault() != null && defaultAllowed )
      vBuffer.append( sqlFragments[23] ).append( formatValue( vInfoColonne , vInfoColonne.getDefault() , 0 ) );
    else if( vInfoColonne.isNotNull() )
      vBuffer.append( sqlFragments[20] );
    return vBuffer.toString();
  }

  /**
   * Qualifie le nom donné avec le préfixe du dialecte.
   */
  @Override
  public String quoteIdentifier( String vNom )
  {
    // The name is only prefixed with entry 36; nothing is added after it.
    return sqlFragments[36] + vNom;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildNamedClause( String vColonnes , String vTable , String vCondition , String vTri , int vLimite )
  {
    StringBuffer vSQLRequest = new StringBuffer("");
    // Columns sit between entries 8 and 9. The table, condition and sort strings are then appended
    // verbatim, so the caller supplies their leading keywords and spacing.
    vSQLRequest.append( sqlFragments[8] ).append( vColonnes ).append( sqlFragments[9] );
    vSQLRequest.append( vTable ).append( vCondition ).append( vTri );
    // -1 means no limit. A limit of 0 is still written as entry 7 followed by 0.
    if( vLimite > -1 )
      vSQLRequest.append( sqlFragments[7] ).append( vLimite );
    return vSQLRequest.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildSizedClause( String vColonnes , String vTable , String vCondition , String vTri , long vDebutIntervalle , long vLongueurLimite , String vTriField ,
                                  boolean vSensTri )
  {
    StringBuffer vSQLRequest = new StringBuffer("");
    vSQLRequest.append( sqlFragments[8] ).append( vColonnes ).append( sqlFragments[9] );
    vSQLRequest.append( vTable ).append( vCondition ).append( vTri );
    // The range is always written as entry 7, the start offset, entry 2 and the length. For
    // example, start 20 and length 10 give entry 7, 20, entry 2, 10.
    vSQLRequest.append( sqlFragments[7] ).append( vDebutIntervalle ).append( sqlFragments[2] ).append( vLongueurLimite );
    return vSQLRequest.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] buildCreateStatements( TableInfo vInfoTable )
  {
    // The statement begins with entry 3 and the table's qualified name. The index section is
    // collected separately and joined at the end.
    StringBuffer vBuffer = new StringBuffer(sqlFragments[3]);
    int vRang = 0;
    vBuffer.append( vInfoTable.getQualifiedName( true , this ) ).append( "" );
    StringBuffer vBufferIndex = new StringBuffer();
    // Entry 4 is written at most once. Every later primary-key or auto-increment column gets entry
    // 5 instead.
    boolean primaryKey = false; // 1 seule clef primaire possible !
    Iterator<ColumnInfo> vColumns = vInfoTable.getColumns().values().iterator();
    while( vColumns.hasNext() )
    {
      ColumnInfo vInfoColonne = vColumns.next();
      // Index pseudo-columns add no column definition, only an entry in the index section.
      if( !vInfoColonne.isIndex() )
      {
        vBuffer.append( buildColumnDefinition( vInfoTable , vInfoColonne ) );
        // Entry 2 follows every definition, including the last one; the trailing comma is removed
        // after the loop.
        vBuffer.append( sqlFragments[2] );
      }
      if( vInfoColonne.isPrimaryKey() )
      {
        if( !primaryKey )
        {
          vBufferIndex.append( sqlFragments[4] );
          primaryKey = true;
        }
        else
          vBufferIndex.append( sqlFragments[5] );
      }
      else if( vInfoColonne.isAutoIncrement() )
      {
        // An auto-increment column takes the single entry-4 slot only when the table has no
        // primary-key column at all. This stops it from taking the slot before a primary-key
        // column that comes later in the iteration.
        if( !primaryKey && !vInfoTable.hasPrimaryKey() )
        {
          vBufferIndex.append( sqlFragments[4] );
          primaryKey = true;
        }
        else
          vBufferIndex.append( sqlFragments[5] );
      }
      else if( vInfoColonne.getIndexType() == ColumnInfo.INDEX_UNIQUE )
        vBufferIndex.append( sqlFragments[5] );
      else if( vInfoColonne.getIndexType() == ColumnInfo.INDEX_DOUBLONS )
        vBufferIndex.append( sqlFragments[1] );

      // Indexation
      if( vInfoColonne.isIndex() )
      {
        // Nom de l'index
        vBufferIndex.append( vInfoColonne.getQualifiedName( true , this ) ).append( "" );
        // Colonnes de l'index
        Iterator<String> vColonnesIndex = vInfoColonne.getIndexColumns().keySet().iterator();
        // The rank is reset for each index so that entry 2 separates only this index's columns.
        // Three columns give name, entry 2, name, entry 2, name.
        vRang = 0;
        while( vColonnesIndex.hasNext() )
        {
          if( vRang > 0 )
            vBufferIndex.append( sqlFragments[2] );
          vBufferIndex.append( vColonnesIndex.next() );
          vRang++;
        }
        vBufferIndex.append( "" );
      }
      // Indexation standard
      else if( vInfoColonne.isUnique() || vInfoColonne.isPrimaryKey() )
      {
        // On nomme l'index comme la colonne
        vBufferIndex.append( "" ).append( vInfoColonne.getQualifiedName( true , this ) );
        switch( vInfoColonne.getType() )
        {
          case 2:
          case 39:
            // Uses the same 256 threshold as buildColumnDefinition. Longer text columns have their
            // length written into the index entry, followed by entry 0.
            if( vInfoColonne.getLength() > 256 )
              vBufferIndex.append( "" ).append( vInfoColonne.getLength() ).append( sqlFragments[0] );
            else
              vBufferIndex.append( "" );
            break;
          default:
            vBufferIndex.append( "" );
            break;
        }
      }
    }
    // After trimming, a single trailing ',' is dropped so the last column definition does not end
    // with a comma before the index section.
    String vCreateTable = vBuffer.toString().trim();
    if( vCreateTable.lastIndexOf( ',' ) == vCreateTable.length() - 1 )
      vCreateTable = vCreateTable.substring( 0 , vCreateTable.length() - 1 );
    // Assemblage
    vCreateTable += vBufferIndex.toString().trim();

    // Always returns exactly one statement.
    return new String[] { vCreateTable + "" };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isColumnAutoIncrement( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    boolean isAutoIncrement = false;
    Statement vStatement = null;
    try
    {
      StringBuffer vBuffer = new StringBuffer();
      // Same query shape as the generic JDBC dialect, but built from entries 37, 9 and 38. The
      // auto-increment flag is read from the metadata of result column 1.
      vBuffer.append( sqlFragments[37] ).append( vInfoColonne.getQualifiedName( true , this ) )
             .append( sqlFragments[9] ).append( vInfoTable.getQualifiedName( true , this ) )
             .append( sqlFragments[38] );
      vStatement = connection.createStatement();
      vStatement.executeQuery( vBuffer.toString() );
      isAutoIncrement = vStatement.getResultSet().getMetaData().isAutoIncrement( 1 );
    }
    catch( SQLException vException )
    {
      // The failure is recorded through the inherited setLastError, and the method returns false.
      setLastError(vException);
    }
    finally
    {
      if( vStatement != null )
      {
        try
        {
          vStatement.close();
        }
        catch( SQLException vException )
        {
          setLastError(vException);
        }
      }
    }
    return isAutoIncrement;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean appendIndexSuffix( String vIndexName , int vNbreColonnesClef )
  {
    // On rajoute le nombre de colonnes de clef au nom de l'index
    return super.appendIndexSuffix( vNbreColonnesClef > 0 ? vIndexName + sqlFragments[7] + vNbreColonnesClef : vIndexName , vNbreColonnesClef );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long queryMaxValue( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    Statement vStatement = null;
    // -1 on SQL failure, 0 when there is no row or the value is NULL, otherwise column 1 as a
    // long.
    long vMaxValue = -1;
    try
    {
      StringBuffer vBuffer = new StringBuffer();
      vBuffer.append( sqlFragments[11] ).append( vInfoColonne.getQualifiedName( true , this ) )
             .append( sqlFragments[12] ).append( vInfoTable.getQualifiedName( true , this ) );
      vStatement = connection.createStatement();
      vStatement.executeQuery( vBuffer.toString() );
      return vStatement.getResultSet().next() ? vStatement.getResultSet().getLong( 1 ) : 0;
    }
    catch( SQLException vException )
    {
      setLastError(vException);
    }
    finally
    {
      if( vStatement != null )
      {
        try
        {
          vStatement.close();
        }
        catch( SQLException vException1 )
        {
          // Returning here overrides any value already returned from the try block, so a failed
          // close yields -1.
          setLastError(vException1);
          // Echec de fermeture : on renvoie -1
          return vMaxValue;
        }
      }
    }
    return vMaxValue;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getVendorName()
  {
    return sqlFragments[10];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSchemaSupported()
  {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getInternalErrorCode()
  {
    // Conversion du dernier code d'erreur du SGBD en code interne
    switch( lastErrorCode )
    {
      // Fixed translation: 1054 to 3, 1062 to 1, 1146 to 70018, and any other stored value to 99.
      case 1054:
        return 3;

      case 1062:
        return 1;

      case 1146:
        return 70018;

      default:
        return 99;
    }
  }

  /**
   * Public accessor returning entry 6. It is not an override.
   */
  public String getSuffix()
  {
    return sqlFragments[6];
  }

  /**
   * Thirty-nine SQL literals read by index, so the positions must stay stable. Each entry is built
   * at class load through toChars and decode.
   */
  private static final String[] sqlFragments = {
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), };

  /**
   * Only a one-character input is XORed here, with 62, before decode.
   */
  private static char[] toChars( String value )
  {
    char[] chars = value.toCharArray();
    if( chars.length == 1 )
      chars[0] ^= 62;
    return chars;
  }

  /**
   * XORs each char in place with a key chosen by i % 5 (23, 94, 33, 85, 62). For example, index 8
   * gives 8 % 5 = 3 and key 85. The result is interned.
   */
  private static String decode( char[] value )
  {
    for( int i = 0, x = value.length; i < x; i++ )
    {
      char c = value[i];
      switch( i % 5 )
      {
        case 0:
          c ^= 23;
          break;
        case 1:
          c ^= 94;
          break;
        case 2:
          c ^= 33;
          break;
        case 3:
          c ^= 85;
          break;
        default:
          c ^= 62;
          break;
      }
      value[i] = c;
    }
    return new String(value).intern();
  }
}
