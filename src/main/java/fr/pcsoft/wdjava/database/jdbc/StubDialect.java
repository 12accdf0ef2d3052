/*
 * Provides a fallback dialect in which column definitions, identifier quoting, sized clauses and
 * table creation all return null. Only buildNamedClause, joinColumnNames, getVendorName and
 * getSuffix produce text, and they take their literals from a six-entry fragment table. The
 * metadata methods run no query: they report no auto-increment, a maximum of 0, no schema support
 * and an error code of 0. As a result, nothing in this class uses the inherited connection or
 * error fields.
 */
package fr.pcsoft.wdjava.database.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SqlGenerator;
import fr.pcsoft.wdjava.database.hf.TableInfo;

import java.util.Iterator;

/**
 * Dialecte par défaut : la plupart des générations SQL ne sont pas prises en
 * charge et renvoient null.
 */
public class StubDialect extends BaseDialect implements SqlGenerator
{
  /**
   * {@inheritDoc}
   */
  @Override
  public String buildColumnDefinition( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    // Null marks column definitions as unsupported for this dialect.
    return null;
  }

  /**
   * Qualifie le nom donné pour ce dialecte (non pris en charge ici).
   */
  @Override
  public String quoteIdentifier( String vNom )
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildNamedClause( String vColonnes , String vTable , String vCondition , String vTri , int vLimite )
  {
    StringBuffer vSQLRequest = new StringBuffer("");
    vSQLRequest.append( sqlFragments[2] ).append( vColonnes ).append( sqlFragments[3] );
    // Unlike the other dialects, the limit is always written between entries 4 and 1, even when it
    // is -1.
    vSQLRequest.append( vTable ).append( vCondition ).append( vTri ).append( sqlFragments[4] ).append( vLimite ).append( sqlFragments[1] );
    return vSQLRequest.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildSizedClause( String vColonnes , String vTable , String vCondition , String vTri , long vDebutIntervalle , long vLongueurLimite , String vTriField ,
                                  boolean vSensTri )
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] buildCreateStatements( TableInfo vInfoTable )
  {
    return null;
  }

  /**
   * Only a one-character input is XORed here, with 7, before decode.
   */
  private static char[] toChars( String value )
  {
    char[] chars = value.toCharArray();
    if( chars.length == 1 )
      chars[0] ^= 7;
    return chars;
  }

  /**
   * Six literals read by index: 0 is the vendor name, 5 the suffix, and 1 to 4 are used by
   * buildNamedClause.
   */
  private static final String[] sqlFragments = { decode( toChars( "" ) ),
                                                 decode( toChars( "" ) ),
                                                 decode( toChars( "" ) ),
                                                 decode( toChars( "" ) ),
                                                 decode( toChars( "" ) ),
                                                 decode( toChars( "" ) ) };

  /**
   * {@inheritDoc}
   */
  @Override
  public String joinColumnNames( TableInfo vInfoTable )
  {
    // The result always starts with a single space, even for a table with no columns.
    StringBuffer vBuffer = new StringBuffer(" ");
    int i = 0;
    // Names follow the key iteration order of getColumns(). The counter i tells the first name
    // apart from the later ones.
    Iterator<?> vIterateurNomColonnes = vInfoTable.getColumns().keySet().iterator();
    while( vIterateurNomColonnes.hasNext() )
    {
      if( i > 0 )
        vBuffer.append( "" );
      vBuffer.append( "" ).append( vIterateurNomColonnes.next() ).append( "" );
      i++;
    }
    return vBuffer.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isColumnAutoIncrement( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long queryMaxValue( TableInfo vInfoTable , ColumnInfo vInfoColonne )
  {
    // Returns 0 without querying, whereas the querying dialects use -1 for failure.
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getVendorName()
  {
    return sqlFragments[0];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSchemaSupported()
  {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getInternalErrorCode()
  {
    // Fixed at 0 because this dialect never records an error.
    return 0;
  }

  public String getSuffix()
  {
    return sqlFragments[5];
  }

  /**
   * XORs each char in place with a key chosen by i % 5 (93, 38, 78, 88, 7). For example, index 4
   * gives key 7. The result is interned.
   */
  private static String decode( char[] value )
  {
    for( int i = 0, x = value.length; i < x; i++ )
    {
      char c = value[i];
      switch( i % 5 )
      {
        case 0:
          c ^= 93;
          break;
        case 1:
          c ^= 38;
          break;
        case 2:
          c ^= 78;
          break;
        case 3:
          c ^= 88;
          break;
        default:
          c ^= 7;
          break;
      }
      value[i] = c;
    }
    return new String(value).intern();
  }
}
