/*
 * Implements the SQL dialect for a generic JDBC connection, passing value conversion, column
 * definitions, identifier quoting, paged clauses and table creation to static methods of
 * WDJDBCSqlHelper. The class itself completes the connection URL before handing it to the
 * superclass, runs two metadata queries over the inherited connection field, and turns exception
 * messages into internal error codes. Those queries need a connection to exist before they are
 * called. SQL failures are stored in the inherited lastErrorCode and lastErrorMessage fields
 * rather than thrown, and getInternalErrorCode returns that stored code unchanged. Every SQL
 * literal is read by position from sqlFragments, which is built once at class load.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SqlGenerator;
import fr.pcsoft.wdjava.database.hf.TableInfo;
import fr.pcsoft.wdjava.database.hf.sql.WDJDBCSqlHelper;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Dialecte SQL pour une connexion JDBC
 */
public class JdbcDialect extends BaseDialect implements SqlGenerator
{
  /**
   * {@inheritDoc}
   */
  @Override
  protected int mapErrorCode( SQLException vException )
  {
    // The message is lower-cased so both fragment tests ignore case.
    String vTrace = vException.getMessage().toLowerCase();
    // Result is 70018 when the message starts with entry 0. Otherwise it is 99 when entry 1
    // appears nowhere in it, and it stays 1 only when entry 1 does appear.
    int vCodeErreur = 1;
    if( vTrace.startsWith( sqlFragments[0] ) )
      vCodeErreur = 70018;
    else if( vTrace.indexOf( sqlFragments[1] ) < 0 )
      vCodeErreur = 99;
    return vCodeErreur;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object convertValue( Object vObjet , int vType )
  {
    return WDJDBCSqlHelper.convertValue( vObjet , vType );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTypeName( int vTypeWD )
  {
    // Type codes 42 and 44 map to the same entry 8. Every other code uses the superclass mapping.
    switch( vTypeWD )
    {
      case 42:
      case 44:
        return sqlFragments[8];

      default:
        return super.getTypeName( vTypeWD );
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildColumnDefinition( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    return WDJDBCSqlHelper.buildColumnDefinition( vInfoTable , vInfoColonne );
  }

  /**
   * Qualifie le nom donné pour ce dialecte.
   */
  @Override
  public String quoteIdentifier( String vNom )
  {
    return WDJDBCSqlHelper.quoteIdentifier( vNom );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildNamedClause( String vColonnes , String vTable , String vCondition , String vTri , int vLimite )
  {
    return WDJDBCSqlHelper.buildNamedClause( vColonnes , vTable , vCondition , vTri , vLimite );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildSizedClause( String vColonnes , String vTable , String vCondition , String vTri , long vDebutIntervalle , long vLongueurLimite , String vTriField ,
                                  boolean vSensTri )
  {
    return WDJDBCSqlHelper.buildSizedClause( vColonnes , vTable , vCondition , vTri , vDebutIntervalle , vLongueurLimite , vTriField , vSensTri );
  }

  /**
   * {@inheritDoc}
   * <p>
   * Redéfini ici pour compléter l'URL de connexion s'il le faut
   */
  @Override
  public boolean openConnection( String vUrl , String vUtilisateur , String vMotDePasse , String vNomBase , String vPilote )
  {
    // With an empty URL, the URL is built as entry 5 plus the database name. An empty name is
    // first replaced by the application name of the current project plus entry 6. A name with no
    // '.' then gets entry 6 appended.
    if( vUrl.equals( "" ) )
    {
      // Si pas de nom de BD alors on prend le nom de l'application
      if( vNomBase.equals( "" ) )
        vNomBase = WDProjet.getInstance().getNomApplication() + sqlFragments[6];
      // Si le nom ne contient pas de point, on lui ajoute le suffixe
      if( vNomBase.indexOf( '.' ) == -1 )
        vNomBase += sqlFragments[6];
      // The completed vNomBase is also what reaches super.openConnection, so the superclass sees
      // the adjusted name.
      vUrl = sqlFragments[5] + vNomBase;
    }
    else if( !vUrl.toLowerCase().startsWith( sqlFragments[7] ) )
    {
      // A non-empty URL that does not start with entry 7 (ignoring case) gets entry 5 prepended. A
      // URL that already starts with it is passed on unchanged.
      vUrl = sqlFragments[5] + vUrl;
    }
    return super.openConnection( vUrl , vUtilisateur , vMotDePasse , vNomBase , vPilote );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] buildCreateStatements( TableInfo vInfoTable )
  {
    return WDJDBCSqlHelper.buildCreateStatements( vInfoTable );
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
      // The query is entry 11, the column's qualified name, entry 10, the table's qualified name,
      // then entry 9. Only the result metadata is read, never its rows.
      vBuffer.append( sqlFragments[11] ).append( vInfoColonne.getQualifiedName( true , this ) )
             .append( sqlFragments[10] ).append( vInfoTable.getQualifiedName( true , this ) )
             .append( sqlFragments[9] );
      vStatement = connection.createStatement();
      vStatement.executeQuery( vBuffer.toString() );
      // Column 1 of the result is the column that was named first in the query, so its metadata
      // flag answers the question.
      isAutoIncrement = vStatement.getResultSet().getMetaData().isAutoIncrement( 1 );
    }
    catch( SQLException vException )
    {
      // Errors are recorded, not thrown, so a false result may mean either "not auto-increment" or
      // "query failed".
      lastErrorCode = vException.getErrorCode();
      lastErrorMessage = vException.getLocalizedMessage();
    }
    finally
    {
      // Closing happens in finally so the statement is released on both paths. A close failure
      // overwrites any error recorded by the query.
      if( vStatement != null )
      {
        try
        {
          vStatement.close();
        }
        catch( SQLException vException1 )
        {
          lastErrorCode = vException1.getErrorCode();
          lastErrorMessage = vException1.getLocalizedMessage();
        }
      }
    }
    return isAutoIncrement;
  }

  /**
   * {@inheritDoc}
   * <p>
   * Redefini
   */
  @Override
  public long queryMaxValue( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    Statement vStatement = null;
    // -1 is the failure value. A successful query returns 0 when there is no row, otherwise the
    // first column as a long.
    long vMaxValue = -1;
    try
    {
      StringBuffer vBuffer = new StringBuffer();
      vBuffer.append( sqlFragments[3] ).append( vInfoColonne.getQualifiedName( true , this ) )
             .append( sqlFragments[2] ).append( vInfoTable.getQualifiedName( true , this ) );
      vStatement = connection.createStatement();
      vStatement.executeQuery( vBuffer.toString() );
      // This return still runs the finally block. Under JDBC getLong, a SQL NULL in column 1 reads
      // as 0.
      return vStatement.getResultSet().next() ? vStatement.getResultSet().getLong( 1 ) : 0;
    }
    catch( SQLException vException )
    {
      lastErrorCode = vException.getErrorCode();
      lastErrorMessage = vException.getLocalizedMessage();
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
          lastErrorCode = vException1.getErrorCode();
          // The return in this catch replaces even a value already returned from the try block, so
          // a failed close always yields -1.
          lastErrorMessage = vException1.getLocalizedMessage();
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
    // Vendor name is entry 4 of the fragment table.
    return sqlFragments[4];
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
    // The raw code stored by the last failure is returned without any translation.
    return lastErrorCode;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isHidden()
  {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTemporary()
  {
    return false;
  }

  /**
   * Twelve SQL literals, read by index throughout the class, so reordering entries changes the
   * generated SQL. Each entry goes through toChars and then decode during static initialisation.
   */
  private static final String[] sqlFragments = {
    decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ),
    decode( toChars( "" ) ), decode( toChars( "" ) ), };

  /**
   * Copies the string into a new array. Only a one-character input is XORed with 70 here, before
   * decode runs.
   */
  private static char[] toChars( String value )
  {
    char[] chars = value.toCharArray();
    if( chars.length == 1 )
      chars[0] ^= 70;
    return chars;
  }

  /**
   * XORs each char in place with a key chosen by i % 5 (107, 89, 64, 95, 70). For example, index 7
   * gives 7 % 5 = 2 and key 64. The result is interned, so equal entries share one String
   * instance.
   */
  private static String decode( char[] value )
  {
    for( int i = 0, x = value.length; i < x; i++ )
    {
      char c = value[i];
      switch( i % 5 )
      {
        case 0:
          c ^= 107;
          break;
        case 1:
          c ^= 89;
          break;
        case 2:
          c ^= 64;
          break;
        case 3:
          c ^= 95;
          break;
        default:
          c ^= 70;
          break;
      }
      value[i] = c;
    }
    return new String(value).intern();
  }
}
