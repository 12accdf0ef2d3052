/*
 * Wraps one HF database session behind the HFSessionApi interface. Nearly every public method puts
 * this session's id, taken from the WDHF object, in front of the caller's arguments and forwards
 * them to a matching native call. An UnsatisfiedLinkError from that call is turned into a
 * WDJNIException whose message comes from the _S table. Record-level calls share one piece of
 * state: a map from a file or buffer id to its HFField array, filled by registerHandles or
 * loadIndexes. buildResult, writeRecord and readField use that map to move typed values between
 * Java objects and per-field handles. An id must be registered before any read, write or
 * navigation on it, and close must be the last call, because it releases every registered handle,
 * the WDHF object and the connection.
 */
package fr.pcsoft.wdjava.database.hf.session;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.WDHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class HFSession implements Externalizable, HFSessionApi {

   private static final long serialVersionUID=1L;

   /**
    * Message table built once when the class loads: each entry's literal goes through toChars and
    * then decodeString, and the results are read by fixed position as the message of each
    * WDJNIException thrown below. Several methods share one position, for example the restore
    * variants all use entry 46 and the three moveTo variants all use entry 61. The message alone
    * therefore does not always identify the failing call; the attached cause does.
    */
   private static final String[] _S={decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars("")),
         decodeString(toChars("")), decodeString(toChars(""))};

   /**
    * Rewrites the given array in place by XOR-ing each char with a mask chosen from its position
    * modulo 5, then builds a String from the result. For example, position 7 gives 7 % 5 = 2 and
    * mask 50, and position 9 gives 9 % 5 = 4, which falls through to the default mask 58.
    */
   private static String decodeString(char[] bArray)
   {
      int len=bArray.length;
      for(int i=0;len>i;i++)
      {
         char mask;
         // i starts at 0 and only grows, so i % 5 is never negative and the default branch stands
         // exactly for a remainder of 4.
         switch(i%5)
         {
         case 1:
            mask=27;
            break;
         case 2:
            mask=50;
            break;
         case 3:
            mask=122;
            break;
         case 0:
            mask=59;
            break;
         default:
            mask=58;
            break;
         }

         // Compound XOR on a char stays a char, so the input array is consumed: after the loop it
         // holds the transformed characters, not the original ones.
         bArray[i]^=mask;
      }
      // Interning makes equal results share one String instance, so two table entries that come
      // out equal are also the same object.
      return new String(bArray).intern();
   }

   /**
    * toCharArray returns a fresh array, so decodeString's in-place XOR never touches the literal
    * passed in.
    */
   private static char[] toChars(String input) {
      char[] result=input.toCharArray();
      // Only a one-character input gets this extra step. Its single char is XOR-ed with 58 here
      // and again with 59 at position 0 in decodeString, so together the two steps flip just the
      // lowest bit (58 ^ 59 = 1). Inputs of any other length reach decodeString unchanged.
      if (result.length==1) {
         result[0] ^= 58;
      }
      return result;
   }

   // ##########################################################################
   // ATTRIBUTS

   private HFConnectionManager connection=null;

   /**
    * Native access object through which every call in this class goes and whose session id
    * getSessionId reports. The constructor creates it, duplicate gives a copy its own instance,
    * and close sets it to null.
    */
   private transient WDHF wdHF=null;

   // Champs enregistrés pour chaque fichier, indexés par le handle du fichier
   private transient HashMap recordFieldsByHandle=new HashMap();

   // ##########################################################################
   // CONSTRUCTEURS

   /**
    * Constructeur.
    */
   public HFSession(HFConnectionManager hfcmConnection) throws HFException, WDJNIException
   {
      super();
      connection=hfcmConnection;
      // The connection is opened before the WDHF object exists. If open throws, the exception
      // leaves the constructor and no session object is handed out.
      connection.open();
      // getSessionId reads through this field, so no native method of this class can run before
      // this assignment.
      wdHF=new WDHF();
   }

   // ##########################################################################
   // METHODES PRIVEES

   private 
   HFResult buildResult(
         long BTRequestIdRequete, HFField[] fields, boolean bReadValues,
         boolean bResult)
               throws HFException, WDJNIException
   {
      // The caller's native move or read has already run by the time this method starts, because
      // Java evaluates the boolean argument before the call. The found and out flags read next
      // therefore describe the position that move produced.
      HFResult record=new HFResult();
      record.setFound(wdHF.jniGetHTrouve(getSessionId(),BTRequestIdRequete));
      record.setOut(wdHF.jniGetHEnDehors(getSessionId(),BTRequestIdRequete));

      Object[] values=null;
      // When bReadValues is false, for example from searchFirstOrLast, fetchNext or fetchFirst, no
      // field is read and the result carries null values.
      if(bReadValues)
      {
         // fields comes straight from the registration map. An id that was never registered
         // through registerHandles or loadIndexes arrives as null, and this length access throws
         // NullPointerException.
         values=new Object[fields.length];

         HFField field=null;
         long lHandle=0;
         for(int i=0;i<values.length;i++)
         {
            field=fields[i];
            // getHandle receives the buffer id along with wdHF, which readField does not pass. The
            // returned handle is what every typed getter in the switch reads from.
            lHandle=field.getHandle(wdHF,BTRequestIdRequete);

            try
            {
               // The type code picks the Java wrapper stored for the value: 3 and 9 become Short,
               // 4 and 36 Byte, 5, 26 and 38 Integer, 6 Float, 7 and 41 Double, 24, 25 and 27
               // Long. The slot is chosen by field.getIndex(), not by i, so the fields' indexes
               // must be distinct and lie between 0 and fields.length - 1. Otherwise a slot stays
               // null or an ArrayIndexOutOfBoundsException is thrown.
               switch(field.getType())
               {
               // Numérique
               case 3:
               case 9:
                  values[field.getIndex()]=new Short(wdHF.getShort(lHandle));
                  break;
               case 4:
               case 36:
                  values[field.getIndex()]=new Byte(wdHF.getByte(lHandle));
                  break;
               case 5:
               case 26:
               case 38:
                  values[field.getIndex()]=new Integer(wdHF.getInt(lHandle));
                  break;
               case 6:
                  values[field.getIndex()]=new Float(wdHF.getFloat(lHandle));
                  break;
               case 7:
               case 41:
                  values[field.getIndex()]=new Double(wdHF.getDouble(lHandle));
                  break;
               case 17:
                  // Code 17 is read as text and passed to the BigDecimal(String) constructor,
                  // which keeps the exact decimal digits instead of going through a binary double.
                  values[field.getIndex()]=new BigDecimal(wdHF.getString(lHandle));
                  break;
               case 24:
               case 25:
               case 27:
                  values[field.getIndex()]=new Long(wdHF.getLong(lHandle));
                  break;
               case 28:
               case 29:
               case 30:
               case 40:
                  // Codes 28, 29, 30 and 40 are read as text and wrapped in WDChaine. writeRecord
                  // writes the same codes back through WDObjet.getDonneeBinaire, so the value it
                  // receives for these codes must be a WDObjet.
                  values[field.getIndex()]=new WDChaine(wdHF.getText(lHandle));
                  break;
                  // Boolean
               case 37:
                  values[field.getIndex()]=new Boolean(wdHF.getBoolean(lHandle));
                  break;
               case 99:
               case 100:
                  // Codes 99 and 100 read nothing, so their slot keeps the null the new array
                  // started with.
                  break;
                  // Complexe
               default:
                  // Any code not listed above is read as a plain String, and writeRecord casts the
                  // same codes back to String.
                  values[field.getIndex()]=wdHF.getString(lHandle);
                  break;
               }
            }
            catch(IllegalArgumentException e)
            {
               // Handle invalide : on le recrée et on relit le champ
               field.renewHandle(wdHF,BTRequestIdRequete);
               // Stepping i back by one makes the loop's i++ land on the same index, so the field
               // whose handle was just renewed is read again with the new handle. For example, a
               // failure at i = 2 leads to i = 1 here and then to 2 on the next pass.
               i=i-1;
            }
         }
         // Values are attached only after every field has been read. An exception other than
         // IllegalArgumentException leaves this method before anything is set on the record.
         record.setValues(values);
      }
      else
      {
         // On nettoie les valeurs...
         record.setValues(null);
      }

      // The caller's success flag is stored unchanged and kept separate from the found and out
      // flags, so a result can report a call that ran while no record was found.
      record.setResult(bResult);

      return record;
   }

   private 
   void writeRecord(long lHFDataBufferId,HFResult record,
         HFField[] fields)
               throws HFException, WDJNIException
   {
      // A null record, or a record whose values are null, writes nothing, and the native buffer
      // keeps whatever it already held.
      if(record!=null)
      {
         Object[] values=record.getValues();

         if(values!=null)
         {
            HFField field=null;
            // The loop is bounded by values.length but indexes fields by i. fields must therefore
            // be non-null, meaning the id is registered, and at least as long as values.
            for(int i=0;i<values.length;i++)
            {
               field=fields[i];

               // Handles are resolved per field with the buffer id, the same way buildResult
               // resolves them, so a read and a later write on one buffer reach the same handles.
               long lHandle=field.getHandle(wdHF,lHFDataBufferId);

               try
               {
                  // Each value must already have the wrapper type buildResult produces for its
                  // code: Short for 3 and 9, Byte for 4 and 36, and so on. Any other type makes
                  // the cast throw ClassCastException, which this method does not catch.
                  switch(field.getType())
                  {
                  // Numérique
                  case 3:
                  case 9:
                     wdHF.setShort(lHandle,((Short)values[field.getIndex()])
                           .shortValue());
                     break;
                  case 4:
                  case 36:
                     wdHF.setByte(lHandle,((Byte)values[field.getIndex()])
                           .byteValue());
                     break;
                  case 5:
                  case 26:
                  case 38:
                     wdHF.setInt(lHandle,((Integer)values[field.getIndex()])
                           .intValue());
                     break;
                  case 6:
                     wdHF.setFloat(lHandle,((Float)values[field.getIndex()])
                           .floatValue());
                     break;
                  case 7:
                  case 41:
                     wdHF.setDouble(lHandle,((Double)values[field.getIndex()])
                           .doubleValue());
                     break;
                  // Code 17 goes through toString, so a BigDecimal, or any other non-null object
                  // whose text the native side accepts, can be written here.
                  case 17:
                     wdHF
                           .setString(lHandle,values[field.getIndex()].toString());
                     break;
                  case 24:
                  case 25:
                  case 27:
                     wdHF.setLong(lHandle,((Long)values[field.getIndex()])
                           .longValue());
                     break;
                  case 28:
                  case 29:
                  case 30:
                  case 40:
                     // For the text codes, the bytes come from the WDObjet's getDonneeBinaire and
                     // are written with setBinary, not as a string.
                     wdHF.setBinary(lHandle,((WDObjet)values[field.getIndex()])
                           .getDonneeBinaire());
                     break;
                     // Boolean
                  case 37:
                     wdHF
                           .setBoolean(lHandle,((Boolean)values[field.getIndex()])
                                 .booleanValue());
                     break;
                  // Codes 99 and 100 are skipped, so whatever those slots hold is never written or
                  // cast.
                  case 99:
                  case 100:
                     break;
                     // Complexe
                  default:
                     // Codes not listed above need a String or null in the slot, because the cast
                     // is unchecked beyond the ClassCastException it throws for other types.
                     wdHF
                           .setString(lHandle,(String)values[field.getIndex()]);
                     break;
                  }
               }
               catch(IllegalArgumentException e)
               {
                  // Handle invalide : on le recrée et on réécrit le champ
                  field.renewHandle(wdHF,lHFDataBufferId);
                  // The same step-back retry as in buildResult: after the handle is renewed, the
                  // loop's increment lands on the same field, which is then written again.
                  i=i-1;
               }
            }
         }
      }
   }

   // ##########################################################################
   // METHODES PUBLIQUES

   /**
    * {@inheritDoc}
    */
   @Override
   public int getVersion(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // The pattern every plain method below repeats: the session id goes first, the caller's
         // arguments follow unchanged, and the native result is returned as is.
         // UnsatisfiedLinkError, which the JVM raises when a native method has no linked
         // implementation, is caught and rethrown as a checked WDJNIException carrying one _S
         // entry with the original error as its cause. HFException and WDJNIException raised by
         // the call pass through untouched.
         return wdHF.jniHVersion(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[83],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getSessionId()
   {
      // The id is read from wdHF on each call rather than cached, so a duplicated session with its
      // own WDHF reports that object's id. After close, wdHF is null and this call throws
      // NullPointerException.
      return wdHF.getSessionId();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listGroups(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // The list is returned exactly as the native side gives it; nothing maps a null result to
         // an empty string here, unlike getSqlErrorMessage.
         return wdHF.jniHListeGroupe(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[0],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean releaseTransaction(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Takes the file id alone. transactionLibereEnreg also passes a record number and shares
         // message entry 120 with this method.
         return wdHF.jniHTransactionLibere(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         // Entry 120 is shared with transactionLibereEnreg, so only the attached cause shows which
         // of the two native calls failed to link.
         throw new WDJNIException(_S[120],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean openConnection(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Passes only the id, while openNewConnection passes nine further values. Both report a
         // link failure with message entry 196.
         return wdHF.jniHOuvreConnexion(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[196],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelDeclaration(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // The native boolean is returned unchanged, so a false result here is not turned into an
         // exception.
         return wdHF.jniHAnnuleDeclaration(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[213],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean releaseRecord(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Passes the file id alone to jniHLibere; the record-number form of release is
         // transactionLibereEnreg.
         return wdHF.jniHLibere(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[185],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean activateFilter(long lConnexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // The argument is a connection id, not a file id. It lands in the same native position
         // that deactivateFilter fills with its own id.
         return wdHF.jniHActiveFiltre(getSessionId(),lConnexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[19],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int savePosition(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Passes 0L in the slot where savePositionWithKey passes a field id. Both variants report
         // a link failure with message entry 90.
         return wdHF.jniHSauvePosition(getSessionId(),lbasid,0L);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[90],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isNewRecord(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // The flag comes from the native side for this id. No Java-side state of this class is
         // consulted or changed.
         return wdHF.jniGetNouvelEnregistrement(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[38],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int setAllMode(
         int nType, int nMode)
               throws HFException, WDJNIException
   {
      try
      {
         // Session-wide call: no file id is passed, only the two integers, and the native int
         // result is returned unchanged.
         return wdHF.jniHModeTous(getSessionId(),nType, nMode);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[48],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int manageCache(int nModeMesureFichier, long handle, long nTailleBuffOuConn,
                                   int nTypeMesure) throws HFException, WDJNIException {
      try
      {
         // The four arguments keep the caller's order after the session id. handle and
         // nTailleBuffOuConn are both long, so swapping them at a call site still compiles.
         return wdHF.jniHGereCache(getSessionId(),nModeMesureFichier, handle, nTailleBuffOuConn,
               nTypeMesure);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[34],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getState(long lbasid, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Takes both a file id and a record number, and the native int state for that pair is
         // returned without interpretation.
         return wdHF.jniHEtat(getSessionId(),lbasid,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[72],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int verifyIndex(long connexionId, long indexId,
                                 WDJaugeJNI appelInterne_nullOk) throws HFException, WDJNIException  {
      try
      {
         // The gauge may be null, as its parameter name says; it is passed through without a
         // check.
         return wdHF.jniHVerifieIndex(getSessionId(),connexionId,indexId,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[170],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getReindexProgress(long lbasid, WDJaugeJNI appelInterne_nullOk)
         throws HFException, WDJNIException
   {
      try
      {
         // Same nullable gauge convention as verifyIndex, here with only the file id ahead of it.
         return wdHF.jniHReindexationEnCours(getSessionId(),lbasid,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[60],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int saveDatabase(
         long lbasid, String sConnexion,
         String sSauvegarde, boolean bOption,
         String sDescription, WDJaugeJNI slider)
               throws HFException, WDJNIException
   {
      try
      {
         // Passes its three strings, its flag and its gauge in the caller's order. Nothing here
         // checks for null or empty values.
         return wdHF.jniHSauvegarde(getSessionId(),lbasid,sConnexion,
               sSauvegarde,bOption,sDescription,slider);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[140],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlConnect(String s1, String s2, String s3, String s4, String s5, String s6,
         String s7)
               throws HFException, WDJNIException
   {
      try
      {
         // Seven strings are forwarded by position. Empty strings are not turned into null here,
         // unlike createIfAbsent and createRecord.
         return wdHF.jniSQLConnecte(getSessionId(),s1,s2,s3,s4,s5,s6,s7);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[126],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getFieldHandle(long lHFDataBufferId, int indexRubrique,
         boolean bRenew)
         throws HFException, WDJNIException
   {
      // Returns -1 when no field array is registered for the buffer, so callers must treat -1 as
      // no handle rather than as a valid one.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId));
      long lHandle=-1;
      if(fields!=null)
      {
         // indexRubrique must lie inside the registered array, or an
         // ArrayIndexOutOfBoundsException follows. A null entry at that index throws
         // NullPointerException on the next call.
         HFField field=fields[indexRubrique];
         // With bRenew set, the handle is renewed before it is read, so the caller always gets a
         // freshly renewed handle.
         if(bRenew)
         {
            field.renewHandle(wdHF,lHFDataBufferId);
            lHandle=field.getCurrentHandle();
         }
         else
            lHandle=field.getCurrentHandle();

         // A current handle of -1 means none is held yet. For example, bRenew false and a current
         // handle of -1 lead here to a renewal, and the new handle is returned instead of -1.
         if(lHandle==-1)
         {
            // On récréé le handle...
            field.renewHandle(wdHF,lHFDataBufferId);
            lHandle=field.getCurrentHandle();
         }
      }
      return lHandle;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long virtualTableMove(long connexionId,long ancienneTable, long nouvelleTable,
         int flags)
         throws HFException, WDJNIException
   {
      try
      {
         // All four ids and flags go through in order, and the native long result is returned
         // unchanged.
         return wdHF.tableVirtualMove(getSessionId(),connexionId,ancienneTable,nouvelleTable,flags);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[229],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long countStatRange(long lbasid, long lrubriqueId, WDObjet borneMin, WDObjet borneMax)
         throws HFException, WDJNIException
   {
      try
      {
         // Uses the single-bound overload of jniHStatNbEnrIntervalle; the composite variant below
         // passes arrays of bounds to the same native name.
         return wdHF.jniHStatNbEnrIntervalle(getSessionId(),lbasid,lrubriqueId,borneMin,borneMax);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[66],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long countStatRangeComposite(long lbasid, long lrubriqueId, WDObjet[] bornesMin,
         WDObjet[] bornesMax)
         throws HFException, WDJNIException
   {
      try
      {
         // Same native name and same message entry 66 as countStatRange, but with WDObjet arrays,
         // which the Java compiler resolves to the array overload.
         return wdHF.jniHStatNbEnrIntervalle(getSessionId(),lbasid,lrubriqueId,bornesMin,bornesMax);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[66],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long registerHandles(String nomFichier,
         HFField[] fields)
               throws HFException, WDJNIException
   {
      // The file handle is obtained by name before anything is stored, so a failure here leaves
      // the map unchanged.
      long lbasid=wdHF.getFileHandle(nomFichier);
      // Keyed by the returned id, which every record method later uses for its lookup. Registering
      // the same id again replaces the earlier array in the map.
      recordFieldsByHandle.put(new Long(lbasid),fields);
      return lbasid;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet recoverField(long lHFDataBufferId, int numberType, String nomRub)
         throws HFException, WDJNIException
   {
      try
      {
         // Looks the field up by name. recoverFieldByIndex reaches the same native name with an
         // int index and shares message entry 177 with this method.
         return wdHF.jniHRecupereRubrique(getSessionId(),lHFDataBufferId,numberType,nomRub);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[177],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet getFileInfo(long lfichierId, String sNomProprieteTable,
         int nFlag) throws HFException, WDJNIException
   {
      try
      {
         // Takes a property name and a flag. getFileInfoByIndex calls the same native name without
         // the name and shares message entry 39.
         return wdHF.jniHInfoFichier(getSessionId(),lfichierId,sNomProprieteTable,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[39],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet loadParameter(long basid, String sParamDefault, WDObjet tParam) throws HFException,
   WDJNIException
   {
      try
      {
         // Both the default string and the WDObjet are passed through, and the native WDObjet is
         // returned as is.
         return wdHF.jniHChargeParametre(getSessionId(),basid,sParamDefault,tParam);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[245],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet executeProcedure(
         long lbasid, String nomProcedure, WDObjet[] parametres)
               throws HFException, WDJNIException
   {
      try
      {
         // The parameter array goes through whole; this method neither copies it nor checks it for
         // null.
         return wdHF.jniHExecuteProcedure(getSessionId(),lbasid,nomProcedure,parametres);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[30],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult fetchAtPosition(
         long lbasid, int IDFieldRelIDS, int position)
               throws HFException, WDJNIException
   {
      // jniHRetourPosition runs while the arguments are being evaluated, so the position is
      // restored before buildResult reads the flags and values. No UnsatisfiedLinkError is caught
      // here, so a missing binding escapes as an Error, not as a WDJNIException.
      return buildResult(lbasid,(HFField[])recordFieldsByHandle.get(new Long(lbasid)),true,
            wdHF.jniHRetourPosition(getSessionId(),lbasid,IDFieldRelIDS,position));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult addRecord(
         HFResult valeurRub, int indexRubrique, long lbasid, int flag)
               throws HFException, WDJNIException
   {
      HFField[] fields=null;
      HFResult record=null;
      // A null result object, or one without values, makes this method return null without
      // touching the native buffer.
      if(valeurRub!=null)
      {
         Object[] values=valeurRub.getValues();

         if(values!=null)
         {
            fields=(HFField[])recordFieldsByHandle.get(new Long(lbasid));
            // The caller's values are copied into the registered field handles first, so the
            // native add below works on a buffer that already holds them.
            writeRecord(lbasid,valeurRub,fields);

            try
            {
               // The add runs after writeRecord. writeRecord sits outside this try, so a link
               // failure during the write escapes unwrapped.
               boolean bIsOK=wdHF.jniHAjoute(getSessionId(),lbasid,flag);

               // After the add, only the field at indexRubrique is read back. That usually serves
               // to return a value the native side filled in, though nothing here checks which
               // field it is.
               HFField field=fields[indexRubrique];
               if(field!=null)
               {
                  // readField uses the field's current handle and renews it itself if it fails.
                  values=new Object[] {readField(lbasid,field) };
                  valeurRub.setResult(bIsOK);
                  valeurRub.setValues(values);
                  // The caller's object is reused: its values become a one-element array holding
                  // the read-back field, and its result holds the add's boolean. A null field at
                  // indexRubrique makes the method return null even though the add already ran.
                  record=valeurRub;
               }
            }
            catch(UnsatisfiedLinkError e)
            {
               // Shares message entry 142 with addRecordDirect.
               throw new WDJNIException(_S[142],e);
            }
         }
      }
      return record;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult modifyRecord(
         HFResult valeurRub, int indexRubrique, long lHFDataBufferId,
         long numEnr, int flag)
               throws HFException, WDJNIException
   {
      HFField[] fields=null;
      HFResult record=null;
      if(valeurRub!=null)
      {
         Object[] values=valeurRub.getValues();

         if(values!=null)
         {
            // Same write, native call and read-back sequence as addRecord, but with jniHModifie
            // and the caller's record number.
            fields=(HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId));
            writeRecord(lHFDataBufferId,valeurRub,fields);

            try
            {
               // numEnr selects the record to modify. modifyRecordAlt uses the overload without a
               // record number.
               boolean bIsOK=wdHF.jniHModifie(getSessionId(),lHFDataBufferId,numEnr,flag);

               HFField field=fields[indexRubrique];
               if(field!=null)
               {
                  values=new Object[] {readField(lHFDataBufferId,field) };
                  valeurRub.setResult(bIsOK);
                  valeurRub.setValues(values);
                  // As in addRecord, the input object is returned mutated, with a one-element
                  // values array, or null when the field at indexRubrique is null.
                  record=valeurRub;
               }
            }
            catch(UnsatisfiedLinkError e)
            {
               // Entry 45 is shared by every modify variant in this class.
               throw new WDJNIException(_S[45],e);
            }
         }
      }
      return record;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult readNextOrPrevious(
         boolean bSuivant, long BTRequestIdRequete, int indexRubrique, int flag)
               throws HFException, WDJNIException
   {
      // Returns the key field's handle using the same lookup pattern as the other navigation
      // methods. An unregistered id makes the array access below throw NullPointerException.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      // The handle of the field at indexRubrique tells the native read which key to move along.
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // bSuivant picks between the next and previous native reads. Either result is evaluated
      // before buildResult, which then reads every field, since bReadValues is true.
      return buildResult(BTRequestIdRequete,fields,true,bSuivant
            ?wdHF.jniHLitSuivant(getSessionId(),BTRequestIdRequete,lHandle,flag)
                  :wdHF.jniHLitPrecedent(getSessionId(),BTRequestIdRequete,lHandle,flag));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult advanceOrRewind(
         boolean isForward, long BTRequestIdRequete, int indexRubrique, long
         nbEnr, int flagSequenceur)
               throws HFException, WDJNIException
   {
      // Same lookup and key handle as readNextOrPrevious; nbEnr gives how many records to move.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // isForward picks jniHAvance or jniHRecule, and all field values are read afterwards.
      return buildResult(BTRequestIdRequete,fields,true,isForward
            ?wdHF.jniHAvance(getSessionId(),BTRequestIdRequete,lHandle,nbEnr,flagSequenceur)
                  :wdHF.jniHRecule(getSessionId(),BTRequestIdRequete,lHandle,nbEnr,flagSequenceur));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult searchFirstOrLast(
         boolean isFirst, long BTRequestIdRequete, int indexRubrique,
         String valeurRecherchee, int flagSequenceur)
               throws HFException, WDJNIException
   {
      // Same key-handle lookup, followed by a search on a String value.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // bReadValues is false here, so the result carries only the found, out and success flags and
      // null values. The fetchFirstOrLastAlt variant reads the fields.
      return buildResult(BTRequestIdRequete,fields,false,isFirst
            ?wdHF.jniHRecherchePremier(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur)
                  :wdHF.jniHRechercheDernier(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult searchBinFirstOrLast(
         boolean isFirst, long BTRequestIdRequete, int indexRubrique,
         byte[] valeurRecherchee, int flagSequenceur)
               throws HFException, WDJNIException
   {
      // Binary counterpart of searchFirstOrLast, with the search value passed as a byte array.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // Also called with bReadValues false, unlike searchBinFirstOrLastAlt, which reads all fields
      // after its search.
      return buildResult(BTRequestIdRequete,fields,false,isFirst
            ?wdHF.jniHRecherchePremierBin(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur)
                  :wdHF.jniHRechercheDernierBin(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur));
   }

   /**
    * Lit la valeur d'un champ ; le handle du champ est recréé s'il n'est plus valide.
    */
   public Object readField(long lHFDataBufferId, HFField field)
         throws HFException, WDJNIException
   {
      try
      {
         // Maps type codes to wrappers the same way buildResult does, but reads from
         // getCurrentHandle without passing a buffer id. The handle must already exist, or the
         // failure below triggers a renewal.
         switch(field.getType())
         {
         // Numérique
         case 3:
         case 9:
            // Each branch returns directly. Codes 99 and 100 give null and unlisted codes give a
            // String, as in buildResult.
            return new Short(wdHF.getShort(field.getCurrentHandle()));
         case 4:
         case 36:
            return new Byte(wdHF.getByte(field.getCurrentHandle()));
         case 5:
         case 26:
         case 38:
            return new Integer(wdHF.getInt(field.getCurrentHandle()));
         case 6:
            return new Float(wdHF.getFloat(field.getCurrentHandle()));
         case 7:
         case 41:
            return new Double(wdHF.getDouble(field.getCurrentHandle()));
         case 17:
            return new BigDecimal(wdHF.getString(field.getCurrentHandle()));
         case 24:
         case 25:
         case 27:
            return new Long(wdHF.getLong(field.getCurrentHandle()));
         case 28:
         case 29:
         case 30:
         case 40:
            return new WDChaine(wdHF.getText(field.getCurrentHandle()));
            // Boolean
         case 37:
            return new Boolean(wdHF.getBoolean(field.getCurrentHandle()));
         case 99:
         case 100:
            // Codes 99 and 100 have no value to read, so the caller receives null.
            return null;
            // Complexe
         default:
            return wdHF.getString(field.getCurrentHandle());
         }
      }
      catch(IllegalArgumentException e)
      {
         // The handle is renewed with the buffer id and the read is retried by calling this method
         // again. A second IllegalArgumentException leads to another renewal and another call.
         field.renewHandle(wdHF,lHFDataBufferId);
         return readField(lHFDataBufferId,field);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlErrorMessage()
         throws HFException, WDJNIException
   {
      try
      {
         String message=wdHF.jniSQLMesErreur(getSessionId());
         // A null native message becomes an empty string, so callers can concatenate or test the
         // text without a null check. getSqlErrorText does the same.
         return message==null?"":message;
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[1],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getErrorInfo(int nInfo)
         throws HFException, WDJNIException
   {
      try
      {
         // The info number selects what the native side reports. The string comes back as is, with
         // no null mapping.
         return wdHF.jniHErreurInfo(getSessionId(),nInfo);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[79],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlTableColumn(int nIndex, String sTable, boolean bOption)
         throws HFException, WDJNIException
   {
      try
      {
         // The index, the table name and the boolean go through in order; the column text is
         // returned unchanged.
         return wdHF.jniSQLColonneTable(getSessionId(),nIndex,sTable,bOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[148],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listParameters(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Returns the native parameter list for the id without converting null to an empty
         // string.
         return wdHF.jniHListeParametre(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[112],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getServerInfo(long basid, int nNumeroInfo)
         throws HFException, WDJNIException
   {
      try
      {
         // basid and the info number are forwarded unchanged, and the native string is returned
         // directly.
         return wdHF.jniHInfoServeur(getSessionId(),basid,nNumeroInfo);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[117],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String manageServerWithValue(long basid, int nOption, WDObjet valeur)
         throws HFException, WDJNIException
   {
      try
      {
         // WDObjet overload of jniHGereServeur; manageServer calls the two-argument form. Both use
         // message entry 74.
         return wdHF.jniHGereServeur(getSessionId(),basid,nOption,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[74],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterStringString(long lbasid, long lrubriqueId, String borneMin,
         String borneMax, String condition)
         throws HFException, WDJNIException
   {
      try
      {
         // String bounds with a condition. filterCondition reuses this native call with 0L and two
         // null bounds.
         return wdHF.jniHFiltreStringString(getSessionId(),lbasid,lrubriqueId,borneMin,borneMax,condition);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[23],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterStringBin(long lbasid, long lrubriqueId, String borneMin,
         byte[] borneMax, String condition)
         throws HFException, WDJNIException
   {
      try
      {
         // Mixed filter: a String lower bound and a byte-array upper bound. filterBinString has
         // the opposite pair.
         return wdHF.jniHFiltreStringBin(getSessionId(),lbasid,lrubriqueId,borneMin,borneMax,condition);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[159],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterIdenticalBin(long lbasid, long lrubriqueId, byte[] valeur)
         throws HFException, WDJNIException
   {
      try
      {
         // Single byte-array value. filterIdentical is the String-array form, with a different
         // native name and message.
         return wdHF.jniHFiltreIdentiqueBin(getSessionId(),lbasid,lrubriqueId,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[43],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterBinString(long lbasid, long lrubriqueId, byte[] borneMin,
         String borneMax, String condition)
         throws HFException, WDJNIException
   {
      try
      {
         // Byte-array lower bound and String upper bound, the mirror of filterStringBin.
         return wdHF.jniHFiltreBinString(getSessionId(),lbasid,lrubriqueId,borneMin,borneMax,condition);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[50],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterBinBin(long lbasid, long lrubriqueId, byte[] borneMin,
         byte[] borneMax, String condition)
         throws HFException, WDJNIException
   {
      try
      {
         // Both bounds are binary; the condition string is still passed last.
         return wdHF.jniHFiltreBinBin(getSessionId(),lbasid,lrubriqueId,borneMin,borneMax,condition);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[113],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterBetween(long lbasid, long lrubriqueId, WDObjet[] bornes)
         throws HFException, WDJNIException
   {
      try
      {
         // The bounds arrive as one WDObjet array rather than as two separate values.
         return wdHF.jniHFiltreComprisEntre(getSessionId(),lbasid,lrubriqueId,bornes);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[82],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterStartsWith(long lbasid, long lrubriqueId, String[] valeurs)
         throws HFException, WDJNIException
   {
      try
      {
         // String array of prefixes; filterStartsWithBin takes one binary value instead.
         return wdHF.jniHFiltreCommencePar(getSessionId(),lbasid,lrubriqueId,valeurs);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[241],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getConnectionLockInfo(long lbasid, String sConnexion, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Takes the connection name and a record number after the file id, and returns the native
         // text directly.
         return wdHF.jniHInfoBlocageConnexion(getSessionId(),lbasid,sConnexion,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[68],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listFields(long lbasid, String sFichier,
         String sConnexion,
         int flag)
               throws HFException, WDJNIException
   {
      try
      {
         // The file and connection names are forwarded along with the flag. listKeys and
         // listFullTextIndexes take arguments of the same shape.
         return wdHF.jniHListeRubrique(getSessionId(),lbasid,
               sFichier,sConnexion,
               flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[184],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getViewRightInfo(long lbasid, String s1, String s2, String s3, String s4,
         int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Four strings and an option follow the id in the caller's order, with no null or empty
         // normalization.
         return wdHF.jniHInfoDroitVue(getSessionId(),lbasid,s1,s2,s3,s4,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[11],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String sqlReadMemoText(String requete, int indexCol)
         throws HFException, WDJNIException
   {
      try
      {
         // Text form of the memo read; sqlReadMemo returns the same column as bytes.
         return wdHF.jniSQLLitMemoTexte(getSessionId(),requete,indexCol);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[149],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listFilesOfAnalysis(String sAnalyse, String sMotDePasse, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Three-argument overload of jniHListeFichier with an analysis password. listFiles and
         // listFilesByIndex use the other overloads, and all three share message entry 51.
         return wdHF.jniHListeFichier(getSessionId(),sAnalyse,sMotDePasse,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[51],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlColumn(String nom, boolean svPrecedent) throws HFException, WDJNIException
   {
      try
      {
         // The name and the boolean are passed as is, and the native column string is returned
         // unchanged.
         return wdHF.jniSQLColonne(getSessionId(),nom,svPrecedent);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[89],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listSqlTables(boolean
         fichiers, boolean vues) throws HFException, WDJNIException
   {
      try
      {
         // The two booleans are forwarded by position, tables before views as the parameter names
         // show, so swapping them compiles silently.
         return wdHF.jniSQLListeTables(getSessionId(),fichiers, vues);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[29],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setHFVariable(
         int numeroVariable, WDObjet valeur)
               throws HFException, WDJNIException
   {
      try
      {
         // No return value: a failure shows up only as an exception. getHFVariable reads the same
         // numbered variable back.
         wdHF.jniSetVariableHF(getSessionId(),numeroVariable,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[179],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlLast(String nomRequeteOuNull) throws HFException, WDJNIException
   {
      try
      {
         // The request name may be null, as its parameter name says, and reaches the native side
         // untouched.
         wdHF.jniSQLDernier(getSessionId(),nomRequeteOuNull);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[59],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlModify(String mot, int ligne, String col) throws HFException, WDJNIException
   {
      try
      {
         // Forwards a word, a row and a column. The void return means only exceptions signal
         // failure.
         wdHF.jniSQLModifie(getSessionId(),mot,ligne,col);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[6],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean sqlTransactionOnConnection(int isolationLevel,
         String tokenConnexionHabilitation_nullOk) throws HFException, WDJNIException
   {
      try
      {
         // The nullable token goes through as is. sqlTransaction is the form without a token.
         return wdHF.jniSQLTransactionSurConnexion(getSessionId(),isolationLevel,
               tokenConnexionHabilitation_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[78],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyStructureAll(
         int typeDeModif, String valeurInfoNumerique_nullOk,
         String structureString_nullOk)
               throws HFException, WDJNIException
   {
      try {
         // Session-wide structure change; modifyStructure adds a connection id, and the two use
         // different message entries.
         return wdHF.jniHModifieStructureTous(getSessionId(), typeDeModif, valeurInfoNumerique_nullOk, structureString_nullOk);
      } catch (UnsatisfiedLinkError e) {
         throw new WDJNIException(_S[237], e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean moveToField(long lbasid, int nDecalageLigne, int nTypeDecalage,
         WDObjet rubRetour)
               throws HFException, WDJNIException
   {
      try
      {
         // Integer line-offset overload of jniHVersRubrique. moveToFieldName and moveToFieldValue
         // use other overloads, and all three share message entry 61.
         return wdHF.jniHVersRubrique(getSessionId(),lbasid,nDecalageLigne,nTypeDecalage,rubRetour);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[61],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean restoreSave(long lbasid, int nSauvegardeId,
         WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Restores by backup number with a nullable gauge. Every restore overload in this class
         // shares message entry 46.
         return wdHF.jniHRestaureSauvegarde(getSessionId(),lbasid,nSauvegardeId,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[46],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean reindex(long lbasid, int nOption, WDJaugeJNI appelInterne_nullOk, int nFlag)
         throws HFException, WDJNIException
   {
      try
      {
         // Option, nullable gauge and flag are forwarded in that order after the file id.
         return wdHF.jniHReindexe(getSessionId(),lbasid,nOption,appelInterne_nullOk,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[128],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean moveToFieldName(long BTRequestIdRequete,
         int flagOptionsIndexRub,
         String sNomChampEnData, WDObjet rubRetour)
               throws HFException, WDJNIException
   {
      try
      {
         return wdHF.jniHVersRubrique(getSessionId(),BTRequestIdRequete,flagOptionsIndexRub,sNomChampEnData,rubRetour);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[61],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean recoverSave(long lbasid, int nSauvegardeId,
         String nomAnalyse, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Backup number and analysis name go to jniHRecupereSauvegarde. recoverSaveByName uses
         // the string overload, and both share message entry 15.
         return wdHF.jniHRecupereSauvegarde(getSessionId(),lbasid,nSauvegardeId,
               nomAnalyse,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[15],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyStructure(long connectionId, int flag, String valeurInfoNumerique_nullOk,
         String structureString_nullOk)
               throws HFException, WDJNIException
   {
      try {
         // Connection-scoped counterpart of modifyStructureAll; both nullable strings pass through
         // unchanged.
         return wdHF.jniHModifieStructure(getSessionId(), connectionId, flag, valeurInfoNumerique_nullOk, structureString_nullOk);
      } catch (UnsatisfiedLinkError e) {
         throw new WDJNIException(_S[220], e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean restoreSaveWithFiles(long lbasid, int nSauvegardeId, String s1, String s2,
         WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         return wdHF.jniHRestaureSauvegarde(getSessionId(),lbasid,nSauvegardeId,s1,s2,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[46],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean executeQuery(long lbasid, int withoutAutoSeek,
         String[] champsJointure)
               throws HFException, WDJNIException
   {
      try
      {
         // Passes 0L where executeQueryWithHandle passes its connection id. Both report a link
         // failure with message entry 10.
         return wdHF.jniHExecuteRequete(getSessionId(),lbasid,0L,withoutAutoSeek,
               champsJointure);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[10],e);
      }
   }

   /**
    * Verrouillage d'un enregistrement.
    */
   @Override
   public boolean lock(
         long lbasid, long numEnr,
         int flag)
               throws HFException, WDJNIException
   {
      try
      {
         // The record number and flag go to jniHBloqueNumEnr; unlockRecordNumber is its
         // counterpart.
         return wdHF.jniHBloqueNumEnr(getSessionId(),lbasid,
               numEnr,
               flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[247],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean setPosition(long lbasid, long lrubriqueId, int nPourcentage, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // The percentage and flag are passed raw. This method checks no range on nPourcentage.
         return wdHF.jniHPositionne(getSessionId(),lbasid,lrubriqueId,nPourcentage,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[226],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean executeSqlQueryWithHandle(long hFRequestId, long connexionId,
         int flag, String requete)
               throws HFException, WDJNIException
   {
      try
      {
         // Takes an explicit connection id, where executeSqlQuery passes 0L. Both share message
         // entry 58.
         return wdHF.jniHExecuteRequeteSQL(getSessionId(),hFRequestId,connexionId,flag,requete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[58],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean executeQueryWithHandle(long lbasid,long connexionId, int flag,
         String[] champsJointure)
               throws HFException, WDJNIException
   {
      try
      {
         // Same native overload as executeQuery, but with the caller's connection id and flag in
         // place of 0L.
         return wdHF.jniHExecuteRequete(getSessionId(),lbasid,connexionId,flag,
               champsJointure);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[10],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean attachMemo(long lbasid, long lrubriqueId, String sFichier, int nType,
         String sInfo)
         throws HFException, WDJNIException
   {
      try
      {
         // The memo file name, type and info string are forwarded with the file and field ids.
         return wdHF.jniHAttacheMemo(getSessionId(),lbasid,lrubriqueId,sFichier,nType,sInfo);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[125],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean manageDuplicates(
         long lbasid, long lrubriqueId, boolean shouldHaveDuplicates)
               throws HFException, WDJNIException
   {
      try
      {
         // The boolean is passed directly; nothing in this class records the setting.
         return wdHF.jniHGereDoublon(getSessionId(),lbasid, lrubriqueId, shouldHaveDuplicates);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[132],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteUser(long lbasid, String nomUtilisateur)
         throws HFException, WDJNIException
   {
      try
      {
         // Passes the user name for the given id, and the native boolean is the only result.
         return wdHF.jniHSupprimeUtilisateur(getSessionId(),lbasid,nomUtilisateur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[175],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean copyFile(long lSourceId, String nomSource,
         long lDestinationId, String nomDestination,
         int flag, WDJaugeJNI appelInterne_nullOk,
         String sOption)
               throws HFException, WDJNIException
   {
      try
      {
         // Source and destination are each given as an id plus a name, followed by the flag, the
         // nullable gauge and the option string.
         return wdHF.jniHCopieFichier(getSessionId(),lSourceId,nomSource,lDestinationId,
               nomDestination,flag,appelInterne_nullOk,
               sOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[124],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean duplicateDatabase(long lbasid,
         String connexionHabilitation, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // The connection string and the nullable gauge follow the id unchanged.
         return wdHF.jniHDupliqueBaseDeDonnees(getSessionId(),lbasid,connexionHabilitation,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[194],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionStartOnConnection(long connexionId,
         String tokenConnexionHabilitation_nullOk,
         String nom)
               throws HFException, WDJNIException
   {
      try
      {
         // Connection-id form of starting a transaction; transactionStart takes a connection name.
         // Both share message entry 27.
         return wdHF.jniHTransactionDebutSurConnexion(getSessionId(),connexionId,
               tokenConnexionHabilitation_nullOk,
               nom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[27],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean exportXML(
         long basid, String nomConnexion, String nomFichier,
         int option, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Connection name, file name, option and nullable gauge keep the caller's order.
         return wdHF.jniHExporteXML(getSessionId(),basid,nomConnexion,nomFichier,option,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[232],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean describeServerTrigger(long lbasid,
         String fileID,
         String connectionId, int trigger, String action,
         String options_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // A non-negative id selects the overload that receives it. A negative id calls the
         // overload without one, so for example -1 never reaches the native side.
         if(lbasid>=0)
         {
            return wdHF.jniHDecritTriggerServeur(getSessionId(),lbasid,
                  fileID,connectionId,trigger,action,
                  options_nullOk);
         }
         else
         {
            return wdHF.jniHDecritTriggerServeur(getSessionId(),fileID,connectionId,trigger,action,
                  options_nullOk);
         }
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[135],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean restoreSaveByName(long lbasid, String nom1,
         String motPasse,
         WDJaugeJNI jaugeAffichee_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         return wdHF.jniHRestaureSauvegarde(getSessionId(),lbasid,nom1,motPasse,jaugeAffichee_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[46],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyServerRight(long lbasid, String valRight, String nomUtil,
         String nomServ)
               throws HFException, WDJNIException
   {
      try
      {
         // Right value, user name and server name are forwarded as strings after the id.
         return wdHF.jniHModifieDroitServeur(getSessionId(),lbasid,valRight,nomUtil,nomServ);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[161],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean createIfAbsent(
         long basid, String nomFichier,
         String autorisation_nullOk, String token_nullOk, int nAction)
               throws HFException, WDJNIException
   {
      try
      {
         // An empty authorization string is turned into null before the call, so the native side
         // sees no value rather than an empty one. A non-empty value passes unchanged.
         if(autorisation_nullOk!=null&&autorisation_nullOk.equals(""))
            autorisation_nullOk=null;
         // Same rule for the token: an empty string becomes null, and null stays null.
         if(token_nullOk!=null&&token_nullOk.equals(""))
            token_nullOk=null;

         // Called with the normalized strings. createRecord applies the same normalization before
         // its own native call.
         return wdHF.jniHCreationSiInexistant(getSessionId(),basid,nomFichier,autorisation_nullOk,
               token_nullOk,nAction);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[144],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean importText(
         long lbasid, String s1, String s2,
         String s3, int option, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // The three strings, the option and the nullable gauge are forwarded by position.
         return wdHF.jniHImporteTexte(getSessionId(),lbasid,s1,s2,
               s3,option,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[130],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean restoreSaveWithPath(long lbasid, String s1,
         String s2,
         String s3, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         return wdHF.jniHRestaureSauvegarde(getSessionId(),lbasid,s1,s2,
               s3,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[46],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyDatabaseRight(long lbasid, String s1, String s2, String s3, String s4)
         throws HFException, WDJNIException
   {
      try
      {
         // Four strings follow the id with no null mapping. modifyViewRight adds a nullable
         // connection.
         return wdHF.jniHModifieDroitBaseDeDonnees(getSessionId(),lbasid,s1,s2,s3,s4);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[222],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyViewRight(long lbasid, String s1, String s2, String s3, String s4,
         String connexion_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // The nullable connection is passed last, as is.
         return wdHF.jniHModifieDroitVue(getSessionId(),lbasid,s1,s2,s3,s4,
               connexion_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[53],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean openNewConnection(
         long lbasid, String s1, String s2,
         String s3,
         String s4, String s5, int n1,
         String s6, int n2)
               throws HFException, WDJNIException
   {
      try
      {
         // Nine values after the id, strings and ints mixed by position. It shares message entry
         // 196 with openConnection.
         return wdHF.jniHOuvreNouvelleConnexion(getSessionId(),lbasid,s1,
               s2,s3,
               s4,s5,n1,
               s6,n2);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[196],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean updateRequest(long lbasid,
         String nomRequete,
         boolean bOption)
               throws HFException, WDJNIException
   {
      try
      {
         // Request name and boolean are forwarded; the native boolean is returned directly.
         return wdHF.jniHMiseAJourRequete(getSessionId(),lbasid,
               nomRequete,
               bOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[166],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean manageTransaction(long lbasid, boolean bLibereSinonDebut)
         throws HFException, WDJNIException
   {
      try
      {
         // The boolean is passed through unchanged. manageTransactionAll is the form without a
         // file id.
         return wdHF.jniHGereTransaction(getSessionId(),lbasid,bLibereSinonDebut);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[5],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean addRecordDirect(HFResult valeurRub,
         long lHFDataBufferId, int flag)
               throws HFException, WDJNIException
   {
      // Returns false when nothing is sent, that is for a null result object or null values, so
      // false does not always mean the native add failed.
      boolean bIsOK=false;
      if(valeurRub!=null)
      {
         try
         {
            if(valeurRub.getValues()!=null)
            {
               // Values are written into the registered handles. The id must be registered, or
               // writeRecord throws NullPointerException on the missing array.
               writeRecord(lHFDataBufferId,valeurRub,
                     (HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId)));
               try
               {
                  // Unlike addRecord, nothing is read back after the add, and the caller's object
                  // is left unchanged.
                  bIsOK=wdHF.jniHAjoute(getSessionId(),lHFDataBufferId,flag);
               }
               catch(UnsatisfiedLinkError e)
               {
                  // Wraps only the native add. The outer catch below sees an UnsatisfiedLinkError
                  // only if writeRecord throws one, and rethrows it unchanged.
                  throw new WDJNIException(_S[142],e);
               }
            }
         }
         catch(UnsatisfiedLinkError e)
         {
            // Erreur
            throw e;
         }
      }
      return bIsOK;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyRecordAtDirect(HFResult valeurRub,
         long lHFDataBufferId, long numEnr, int flag)
               throws HFException, WDJNIException
   {
      // Same shape as addRecordDirect, using jniHModifie with a record number.
      boolean bIsOK=false;
      if(valeurRub!=null)
      {
         try
         {
            if(valeurRub.getValues()!=null)
            {
               writeRecord(lHFDataBufferId,valeurRub,
                     (HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId)));
               try
               {
                  // numEnr selects the record. modifyRecordDirect is the form without it.
                  bIsOK=wdHF.jniHModifie(getSessionId(),lHFDataBufferId,numEnr,flag);
               }
               catch(UnsatisfiedLinkError e)
               {
                  throw new WDJNIException(_S[45],e);
               }
            }
         }
         catch(UnsatisfiedLinkError e)
         {
            // Erreur
            throw e;
         }
      }
      return bIsOK;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean manageIntegrity(
         String nomLiaison, long lbasid, int nContrainte,
         boolean bActive)
               throws HFException, WDJNIException
   {
      try
      {
         // The link name comes before the file id here, unlike most calls, which put the id first.
         return wdHF.jniHGereIntegrite(getSessionId(),nomLiaison, lbasid,
               nContrainte,bActive);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[24],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean substituteDirectory(String sRepertoireOrigine, String sRepertoireNouveau)
         throws HFException, WDJNIException
   {
      try
      {
         // Both directory strings go through in order: original first, new second.
         return wdHF.jniHSubstRep(getSessionId(),sRepertoireOrigine,sRepertoireNouveau);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[106],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean openAnalysis(String nomAnalyse, String nomRepertoireCourant,
         String nomBD,
         String nomConnexion, String typeAccesMultiUtil)
               throws HFException, WDJNIException
   {
      try
      {
         // All five strings are forwarded. openAnalysisSimple calls the same native overload with
         // the last three set to null.
         return wdHF.jniHOuvreAnalyse(getSessionId(),nomAnalyse,nomRepertoireCourant,nomBD,
               nomConnexion,typeAccesMultiUtil);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[193],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean describeConnection(
         String s1, String s2,
         String s3, String s4,
         String s5, String s6, int n1, String s7,
         int n2)
               throws HFException, WDJNIException
   {
      try
      {
         // Nine values with mixed types are forwarded by position, and no file id is involved.
         return wdHF.jniHDecritConnexion(getSessionId(),s1,s2,s3,
               s4,s5,
               s6,n1,
               s7,n2);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[31],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean manageTransactionAll(boolean bLibereSinonDebut)
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide form of manageTransaction, with the same boolean semantics passed through.
         return wdHF.jniHGereTransactionTous(getSessionId(),bLibereSinonDebut);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[47],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public byte[] declareExternalCS(String s1, String s2, long lConnexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Returns the native byte array as is; no copy is made in this class.
         return wdHF.jniHDeclareExterneCS(getSessionId(),s1,s2,lConnexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[109],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public byte[] declareExternalClassic(String s1, String s2, String s3)
         throws HFException, WDJNIException
   {
      try
      {
         // Three-string counterpart of declareExternalCS, which takes a connection id instead.
         return wdHF.jniHDeclareExterneClassic(getSessionId(),s1,s2,s3);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[176],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String[] setHClient(String[] valeurs)
         throws HFException, WDJNIException
   {
      try
      {
         // The string array goes in and the native string array comes back, both unchanged.
         return wdHF.jniSetHClient(getSessionId(),valeurs);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[92],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getError(int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // The flag selects what the native side reports; the int is returned as is.
         return wdHF.jniHErreur(getSessionId(),flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[75],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int manageSecurity(long lbasid, int nOption)
               throws HFException, WDJNIException
   {
      try
      {
         // The option is forwarded with the id, and the native int result is returned directly.
         return wdHF.jniHSecurite(getSessionId(),lbasid,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[154],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getMode(long nRevFrm, int type, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // The first argument is a long, passed in the position other calls use for a file id.
         return wdHF.jniHMode(getSessionId(),nRevFrm,type,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[187],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int compareField(long lbasid, long lrubriqueId, WDObjet valeur1, WDObjet valeur2)
         throws HFException, WDJNIException
   {
      try
      {
         // Both values are WDObjet and are forwarded with the file and field ids; the int
         // comparison result is passed back unchanged.
         return wdHF.jniHCompareRubrique(getSessionId(),lbasid,lrubriqueId,valeur1,valeur2);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[138],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult modifyRecordAlt(
         HFResult valeurRub, int indexRubrique, long lHFDataBufferId, int
         flag)
               throws HFException, WDJNIException
   {
      HFField[] fields=null;
      HFResult record=null;
      if(valeurRub!=null)
      {
         Object[] values=valeurRub.getValues();

         if(values!=null)
         {
            // Same write, modify and read-back sequence as modifyRecord, but jniHModifie is called
            // without a record number.
            fields=(HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId));
            writeRecord(lHFDataBufferId,valeurRub,fields);

            try
            {
               boolean bIsOK=wdHF.jniHModifie(getSessionId(),lHFDataBufferId,flag);

               HFField field=fields[indexRubrique];
               if(field!=null)
               {
                  values=new Object[] {readField(lHFDataBufferId,field) };
                  valeurRub.setResult(bIsOK);
                  valeurRub.setValues(values);
                  // As in addRecord, the caller's object is returned mutated, or null when the
                  // field at indexRubrique is null.
                  record=valeurRub;
               }
            }
            catch(UnsatisfiedLinkError e)
            {
               throw new WDJNIException(_S[45],e);
            }
         }
      }
      return record;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult fetchFirstOrLast(
         boolean isInOrder, long lbasid, int indexRubrique,
         int flag)
               throws HFException, WDJNIException
   {
      // Looks up the registered fields and the key handle, then reads the first or last record.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(lbasid));
      long lHandle=fields[indexRubrique].getHandle(wdHF,lbasid);
      // isInOrder picks jniHLitPremier or jniHLitDernier, and the fields are read afterwards
      // because bReadValues is true.
      return buildResult(lbasid,fields,true,isInOrder
            ?wdHF.jniHLitPremier(getSessionId(),lbasid,lHandle,flag)
                  :wdHF.jniHLitDernier(getSessionId(),lbasid,lHandle,flag));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult fetchFirstOrLastAlt(
         boolean isInOrder, long BTRequestIdRequete, int indexRubrique,
         String valeurRecherchee, int flag)
               throws HFException, WDJNIException
   {
      // Same lookup as fetchFirstOrLast, with a String search value added.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // Differs from searchFirstOrLast by passing true, so the matching record's fields are read
      // into the result.
      return buildResult(BTRequestIdRequete,fields,true,isInOrder
            ?wdHF.jniHLitRecherchePremier(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flag)
                  :wdHF.jniHLitRechercheDernier(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flag));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult searchBinFirstOrLastAlt(
         boolean isFirst, long BTRequestIdRequete, int indexRubrique,
         byte[] valeurRecherchee, int flagSequenceur)
               throws HFException, WDJNIException
   {
      // Binary search value with the key handle resolved from the registered array.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // Reads all fields after the search, where searchBinFirstOrLast returns flags only.
      return buildResult(BTRequestIdRequete,fields,true,isFirst
            ?wdHF.jniHLitRecherchePremierBin(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur)
                  :wdHF.jniHLitRechercheDernierBin(getSessionId(),BTRequestIdRequete,lHandle,valeurRecherchee,flagSequenceur));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String debug(long lbasid, int nOption, String sInfo)
         throws HFException, WDJNIException
   {
      try
      {
         // The option and info string are passed with the id, and the native string is returned
         // directly.
         return wdHF.jniHDbg(getSessionId(),lbasid,nOption,sInfo);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[69],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getLanguageDescription(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Uses a different native name from getLanguage, though both take the same id pair.
         return wdHF.jniGetLangueDecrit(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[171],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterStartsWithBin(long lbasid, long lrubriqueId, byte[] valeur)
         throws HFException, WDJNIException
   {
      try
      {
         // One binary value, as opposed to filterStartsWith, which takes an array of strings.
         return wdHF.jniHFiltreCommenceParBin(getSessionId(),lbasid,lrubriqueId,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[100],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterIdentical(long lbasid, long lrubriqueId, String[] valeurs)
         throws HFException, WDJNIException
   {
      try
      {
         // String-array form; filterIdenticalBin takes a single byte array.
         return wdHF.jniHFiltreIdentique(getSessionId(),lbasid,lrubriqueId,valeurs);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[139],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listFullTextIndexes(long lbasid, String sFichier, String sConnexion, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Same argument shape as listKeys and listFields: id, file, connection and flag.
         return wdHF.jniHListeIndexFullText(getSessionId(),lbasid,sFichier,sConnexion,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[244],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listSynonyms(long lbasid, String s1, String s2, String s3)
         throws HFException, WDJNIException
   {
      try
      {
         // Three strings follow the id; listStopWords takes arguments of the same shape.
         return wdHF.jniHListeSynonyme(getSessionId(),lbasid,s1,s2,s3);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[101],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDatabaseRightInfo(long lbasid, String s1, String s2, String s3, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Three strings and an option; getFileRightInfo and getViewRightInfo take four strings.
         return wdHF.jniHInfoDroitBaseDeDonnees(getSessionId(),lbasid,s1,s2,s3,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[212],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getFileRightInfo(long lbasid, String s1, String s2, String s3, String s4,
         int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Four strings and an option after the id, forwarded in order.
         return wdHF.jniHInfoDroitFichier(getSessionId(),lbasid,s1,s2,s3,s4,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[88],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlInfoGene(String mot) throws HFException, WDJNIException
   {
      try
      {
         // Void call: the word is passed and only an exception reports failure.
         wdHF.jniSQLInfoGene(getSessionId(),mot);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[76],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlFirst(String tokenRequete, int limite) throws HFException, WDJNIException
   {
      try
      {
         // Forwards the request token and a row limit; no range check on limite is done here.
         wdHF.jniSQLPremier(getSessionId(),tokenRequete,limite);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[13],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isIntegrityError()
         throws HFException, WDJNIException
   {
      try
      {
         // No argument besides the session id, so the answer concerns the session, not one file.
         return wdHF.jniHErreurIntegrite(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[190],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean closeFile(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Closes through the native side only. The field array registered for this id stays in
         // the map until releaseHandles or close.
         return wdHF.jniHFerme(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[157],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean moveToFieldValue(long lbasid, int flagOptionsIndexRub,
         WDObjet rubRetour)
         throws HFException, WDJNIException
   {
      try
      {
         // Three-argument overload of jniHVersRubrique, sharing message entry 61 with the other
         // two moveTo methods.
         return wdHF.jniHVersRubrique(getSessionId(),lbasid,flagOptionsIndexRub,
               rubRetour);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[61],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isStatCalculated(long lbasid, long lrubriqueId, int nFlag)
         throws HFException, WDJNIException
   {
      try
      {
         // The flag is forwarded with the file and field ids, and the native boolean is returned
         // as is.
         return wdHF.jniHStatCalcule(getSessionId(),lbasid,lrubriqueId,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[210],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean serverMaintenance(long lbasid, String sOption)
         throws HFException, WDJNIException
   {
      try
      {
         // The option string goes through with the id, and the boolean result is passed back
         // unchanged.
         return wdHF.jniHMaintenanceServeur(getSessionId(),lbasid,sOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[2],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean sendMessageToClient(long lbasid, String message, int nIdClient)
         throws HFException, WDJNIException
   {
      try
      {
         // The message text and client number are forwarded; no length or null check is done here.
         return wdHF.jniHEnvoieMessageVersClient(getSessionId(),lbasid,message,nIdClient);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[57],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean saveParameter(long lbasid, String sParametre, WDObjet valeur)
         throws HFException, WDJNIException
   {
      try
      {
         // Stores a WDObjet under a parameter name. loadParameter reads through a different native
         // name.
         return wdHF.jniHSauveParametre(getSessionId(),lbasid,sParametre,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[122],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean restoreSaveVersionAlt(long lbasid,
         String sSauvegarde, WDJaugeJNI jauge_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Name-only restore overload with a nullable gauge, again using message entry 46.
         return wdHF.jniHRestaureSauvegarde(getSessionId(),lbasid,sSauvegarde,jauge_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[46],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyServerProperty(long lbasid, String nomServeur,
         String valeurPropriete)
               throws HFException, WDJNIException
   {
      try
      {
         // Server name and property value are forwarded as strings. getServerProperty reads
         // through another native name.
         return wdHF.jniHModifieProprieteServeur(getSessionId(),lbasid,nomServeur,valeurPropriete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[156],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean exportJSON(long lbasid,
         String nomFichierDestination,
         String sConnexion, int option, WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Destination file, connection, option and nullable gauge keep the caller's order.
         return wdHF.jniHExporteJSON(getSessionId(),lbasid,nomFichierDestination,
               sConnexion,option,
               appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[207],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean recoverSaveByName(long lbasid, String s1, String s2,
         WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // String overload of jniHRecupereSauvegarde; it shares message entry 15 with recoverSave.
         return wdHF.jniHRecupereSauvegarde(getSessionId(),lbasid,s1,s2,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[15],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean importJSON(long lbasid, String s1, String s2, String s3, int option,
         WDJaugeJNI appelInterne_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Same argument shape as importText, with a different native call and message entry.
         return wdHF.jniHImporteJSON(getSessionId(),lbasid,s1,s2,s3,option,appelInterne_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[206],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyFileProperty(
         long lbasid, String s1, String s2,
         String s3,
         String tokenConnexionHabilitation_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Three strings plus a nullable token after the id.
         return wdHF.jniHModifieProprieteFichier(getSessionId(),lbasid,s1,
               s2,s3,tokenConnexionHabilitation_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[160],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyFileRight(
         long lbasid, String valRight, String nomUtil, String nomFichier,
         String s4,
         String tokenConnexionHabilitation_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Five strings after the id, the last one a nullable token.
         return wdHF.jniHModifieDroitFichier(getSessionId(),lbasid, valRight, nomUtil, nomFichier, s4, tokenConnexionHabilitation_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[97],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean updateCollection(
         long lbasid, String nomCollection, boolean forceComplete)
               throws HFException, WDJNIException
   {
      try
      {
         // The boolean is forwarded as is; the native boolean is the only result.
         return wdHF.jniHMiseAJourCollection(getSessionId(),lbasid,nomCollection,forceComplete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[98],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyRecordDirect(HFResult valeurRub,
         long lHFDataBufferId,int flag)
               throws HFException, WDJNIException
   {
      // Same shape as modifyRecordAtDirect, but calls the jniHModifie overload without a record
      // number.
      boolean bIsOK=false;
      if(valeurRub!=null)
      {
         try
         {
            if(valeurRub.getValues()!=null)
            {
               writeRecord(lHFDataBufferId,valeurRub,
                     (HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId)));
               try
               {
                  bIsOK=wdHF.jniHModifie(getSessionId(),lHFDataBufferId,flag);
               }
               catch(UnsatisfiedLinkError e)
               {
                  // Entry 45 again, as in every modify variant.
                  throw new WDJNIException(_S[45],e);
               }
            }
         }
         catch(UnsatisfiedLinkError e)
         {
            // Erreur
            throw e;
         }
      }
      return bIsOK;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionStart(
         String connexion, String nomTransaction)
               throws HFException, WDJNIException
   {
      try
      {
         // Name-based start of a transaction; transactionStartOnConnection takes an id and uses
         // the same message entry 27.
         return wdHF.jniHTransactionDebut(getSessionId(),connexion,nomTransaction);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[27],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int execSql(String condition, String requeteOuNull) throws HFException, WDJNIException
   {
      try
      {
         // Both strings are forwarded, the second of which may be null as its name says; the
         // native int comes back directly.
         return wdHF.jniSQLExec(getSessionId(),condition,requeteOuNull);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[55],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet recoverFieldByIndex(long lHFDataBufferId, int numberType,
         int indexRubrique)
         throws HFException, WDJNIException
   {
      try
      {
         // Int-index overload of jniHRecupereRubrique, sharing message entry 177 with
         // recoverField.
         return wdHF.jniHRecupereRubrique(getSessionId(),lHFDataBufferId,numberType,indexRubrique);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[177],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDChaine buildKeyValue(long lbasid, long cleId,
         String[] valeurs)
               throws HFException, WDJNIException
   {
      try
      {
         // The native key value is wrapped in a new WDChaine, so callers receive a WDObjet-family
         // value rather than the raw native result.
         return new WDChaine(wdHF.jniHConstruitValCle(getSessionId(),lbasid,cleId,
               valeurs));
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[216],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult fetchNext(
         boolean isNext, long BTRequestIdRequete, int indexRubrique, int flag)
               throws HFException, WDJNIException
   {
      // Same key-handle lookup as the other navigation methods.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // bReadValues is false, so only flags come back. readNextOrPrevious is the variant that also
      // reads the fields.
      return buildResult(BTRequestIdRequete,fields,false,isNext
            ?wdHF.jniHSuivant(getSessionId(),BTRequestIdRequete,lHandle,flag)
                  :wdHF.jniHPrecedent(getSessionId(),BTRequestIdRequete,lHandle,flag));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlBase()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide SQL query with no other argument; the string is returned as is.
         return wdHF.jniSQLBase(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[235],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSaveInfo(long lBaseId, int nSauvegardeId) throws HFException, WDJNIException
   {
      try
      {
         // Backup number and database id are forwarded, and the info text is returned directly.
         return wdHF.jniHInfoSauvegarde(getSessionId(),lBaseId,nSauvegardeId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[18],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getBlockInfo(long basid, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Returns the native lock information for one record number, with no null mapping.
         return wdHF.jniHInfoBlocage(getSessionId(),basid,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[233],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPropFieldString(long basid, long lrubriqueId, int nProp)
         throws HFException, WDJNIException
   {
      try
      {
         // String property read; getPropFieldBoolean and getPropFieldLong use the same
         // id-and-property shape.
         return wdHF.jniGetPropRubriqueString(getSessionId(),basid,lrubriqueId,nProp);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[111],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getServerRightInfo(long lbasid, String s1, String s2, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Two strings and an option after the id, forwarded in order.
         return wdHF.jniHInfoDroitServeur(getSessionId(),lbasid,s1,s2,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[14],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listStopWords(long lbasid, String s1, String s2, String s3)
         throws HFException, WDJNIException
   {
      try
      {
         // Same argument shape as listSynonyms, with a different native call.
         return wdHF.jniHListeMotVide(getSessionId(),lbasid,s1,s2,s3);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[37],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlColumnAt(String sTableOuNull, int nIndexCol)
         throws HFException, WDJNIException
   {
      try
      {
         // The table name may be null, as the parameter name says; the index is forwarded
         // unchecked.
         return wdHF.jniSQLCol(getSessionId(),sTableOuNull,nIndexCol);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[205],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlNext(String tokenRequete) throws HFException, WDJNIException
   {
      try
      {
         // Void step through a SQL result, named by token; sqlPrecedent goes the other way.
         wdHF.jniSQLSuivant(getSessionId(),tokenRequete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[134],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean releasePosition(int flagKey)
         throws HFException, WDJNIException
   {
      try
      {
         // The key flag goes through unchanged; the boolean result is passed back directly.
         return wdHF.jniHLiberePosition(getSessionId(),flagKey);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[191],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean addGroup(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Takes only the id, and the native boolean is the whole result.
         return wdHF.jniHAjouteGroupe(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[119],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean executeSqlQuery(
         long lbasid, int flag, String requete)
               throws HFException, WDJNIException
   {
      try
      {
         // Passes 0L for the connection, unlike executeSqlQueryWithHandle, and shares message
         // entry 58 with it.
         return wdHF.jniHExecuteRequeteSQL(getSessionId(),lbasid,0L,flag,requete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[58],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeDirectory(long lbasid, String repertoire)
         throws HFException, WDJNIException
   {
      try
      {
         // The directory string is forwarded with the id; no path check is done here.
         return wdHF.jniHSupprimeRepertoire(getSessionId(),lbasid,repertoire);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[228],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeFile(long lbasid, String token_nullOk, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // The nullable token and the flag are forwarded after the id.
         return wdHF.jniHSupprimeFichier(getSessionId(),lbasid,token_nullOk,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[182],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deactivateServerTrigger(long lbasid,
         String nomFichier, String triggerName_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // The trigger name may be null. The overload with a file id is used here;
         // deactivateServerTriggerByName uses the one without, and both share message entry 137.
         return wdHF.jniHDesactiveTriggerServeur(getSessionId(),lbasid,
               nomFichier,triggerName_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[137],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean createRecord(long lbasid, String nomFichier,
         String autorisation_nullOk,
         String token_nullOk, int nAction)
               throws HFException, WDJNIException
   {
      try
      {
         // Empty strings become null before the create call, using the same rule as
         // createIfAbsent.
         if(autorisation_nullOk!=null&&autorisation_nullOk.equals(""))
            autorisation_nullOk=null;
         if(token_nullOk!=null&&token_nullOk.equals(""))
            token_nullOk=null;

         // Receives the normalized authorization and token.
         return wdHF.jniHCreation(getSessionId(),lbasid, nomFichier, autorisation_nullOk, token_nullOk, nAction);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[165],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet getHFVariable(int numeroVariable)
         throws HFException, WDJNIException
   {
      try
      {
         // Reads the numbered variable that setHFVariable writes.
         return wdHF.jniGetVariableHF(getSessionId(),numeroVariable);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[197],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult readRecord(
         long lbasid, long numEnr,
         int flag)
               throws HFException, WDJNIException
   {
      // jniHLit runs during argument evaluation, then buildResult reads every registered field of
      // this id.
      return buildResult(lbasid,(HFField[])recordFieldsByHandle.get(new Long(lbasid)),true,
            wdHF.jniHLit(getSessionId(),lbasid,numEnr,flag));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult fetchFirst(
         boolean isFirst, long BTRequestIdRequete, int indexRubrique, int flagSequenceur)
               throws HFException, WDJNIException
   {
      // Same key-handle lookup; the result carries flags only, because bReadValues is false.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(BTRequestIdRequete));
      long lHandle=fields[indexRubrique].getHandle(wdHF,BTRequestIdRequete);
      // isFirst picks jniHPremier or jniHDernier. fetchFirstOrLast is the variant that reads
      // values.
      return buildResult(BTRequestIdRequete,fields,false,isFirst
            ?wdHF.jniHPremier(getSessionId(),BTRequestIdRequete,lHandle,flagSequenceur)
                  :wdHF.jniHDernier(getSessionId(),BTRequestIdRequete,lHandle,flagSequenceur));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listUsers(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Only the id is passed, and the list text comes back unchanged.
         return wdHF.jniHListeUtilisateur(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[141],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listStoredElements(
         long lbasid, int numElement)
               throws HFException, WDJNIException
   {
      try
      {
         // The element number selects what is listed; it is forwarded unchecked.
         return wdHF.jniHListeElementStocke(getSessionId(),lbasid,numElement);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[115],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDatabasePropertyInfo(
         long lbasid, String nomInfo, String connectionID)
               throws HFException, WDJNIException
   {
      try
      {
         // Property name and connection id string are forwarded in the caller's order.
         return wdHF.jniHInfoProprieteBaseDeDonnees(getSessionId(),
               lbasid,nomInfo,
               connectionID);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[168],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listKeys(long lbasid, String sFichier, String sConnexion, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Same shape as listFields and listFullTextIndexes.
         return wdHF.jniHListeCle(getSessionId(),lbasid,sFichier,sConnexion,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[95],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String sqlReadColumn(String requete, int indexCol)
         throws HFException, WDJNIException
   {
      try
      {
         // Column text read by request name and index. sqlReadMemoText and sqlReadMemo use other
         // native calls.
         return wdHF.jniSQLLitCol(getSessionId(),requete,indexCol);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[180],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isPasswordError()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide error check with no argument besides the session id.
         return wdHF.jniHErreurMotDePasse(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[153],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isNull(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Field-level null test by file and field id; setNullValue writes the null state through
         // a handle instead.
         return wdHF.jniIsNull(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[127],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeName(long lbasid, String nouveauNom)
               throws HFException, WDJNIException
   {
      try
      {
         // The new name is forwarded as is; no empty-string check is done here.
         return wdHF.jniHChangeNom(getSessionId(),lbasid,nouveauNom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[146],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean openFile(long lbasid, String nom,
         int nFlags)
               throws HFException, WDJNIException
   {
      try
      {
         // The name and flags are passed with the id, and the native boolean reports the outcome.
         return wdHF.jniHOuvre(getSessionId(),lbasid,nom,nFlags);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[129],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyDatabaseProperty(long lbasid, String nomInfo,
         String connectionID,
         String valeur)
               throws HFException, WDJNIException
   {
      try
      {
         // Three strings after the id, in the same order as getDatabasePropertyInfo plus the
         // value.
         return wdHF.jniHModifieProprieteBaseDeDonnees(getSessionId(),lbasid,nomInfo,
               connectionID,valeur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[105],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean passAll(String bdSource)
         throws HFException, WDJNIException
   {
      try
      {
         // Source name only; pass and passSql take more arguments.
         return wdHF.jniHPasseTous(getSessionId(),bdSource);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[33],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean passSql(String bdSource, String bdDestination) throws HFException, WDJNIException
   {
      try
      {
         // Two database names. passSqlDefault calls the same native name with null as the
         // destination, and both share message entry 16.
         return wdHF.jniHPasseSQL(getSessionId(),bdSource,bdDestination);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[16],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getConnectionIdHF(String sConnexion) throws HFException, WDJNIException
   {
      try
      {
         // Returns the native connection id for a name. releaseConnectionId gives an id back.
         return wdHF.jniGetIdConnexionHF(getSessionId(),sConnexion);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[42],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPhysicalName(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Only the id is passed, and the physical name comes back unchanged.
         return wdHF.jniGetNomPhysique(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[147],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listLinks(long lbasid, long lrubriqueId, int flagId) throws HFException,
   WDJNIException
   {
      try
      {
         // Field-id overload of jniHListeLiaison; listLinksByName uses the name overload, and both
         // share message entry 28.
         return wdHF.jniHListeLiaison(getSessionId(),lbasid,lrubriqueId,flagId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[28],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listConnectedUsers(long lbasid, String s1, String s2)
         throws HFException, WDJNIException
   {
      try
      {
         // Two strings follow the id in the caller's order.
         return wdHF.jniHListeUtilisateurConnecte(getSessionId(),lbasid,s1,s2);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[243],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listLinksByName(long basid, String sFichier,
         String sConnexion, int flagId) throws HFException, WDJNIException
   {
      try
      {
         // Name-based overload with file and connection strings; the flag is the last argument as
         // in listLinks.
         return wdHF.jniHListeLiaison(getSessionId(),basid,sFichier,sConnexion,flagId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[28],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getFilePropertyInfo(long lbasid, String s1, String s2, String s3)
         throws HFException, WDJNIException
   {
      try
      {
         // Three strings after the id, forwarded in order.
         return wdHF.jniHInfoProprieteFichier(getSessionId(),lbasid,s1,s2,s3);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[240],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listFiles(String sAnalyse, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Two-argument overload of jniHListeFichier; message entry 51 is shared with the other
         // two listing forms.
         return wdHF.jniHListeFichier(getSessionId(),sAnalyse,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[51],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean razUser()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide reset with no argument besides the session id.
         return wdHF.jniHRazUtilisateur(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[110],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean sqlTransaction(int isolationLevel) throws HFException, WDJNIException
   {
      try
      {
         // Isolation level only; sqlTransactionOnConnection adds a token.
         return wdHF.jniSQLTransaction(getSessionId(),isolationLevel);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[200],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelSave(long lbasid, int nSauvegardeId)
         throws HFException, WDJNIException
   {
      try
      {
         // The backup number is forwarded with the id.
         return wdHF.jniHAnnuleSauvegarde(getSessionId(),lbasid,nSauvegardeId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[21],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelSearch(long lbasid,
         long lrubriqueId)
               throws HFException, WDJNIException
   {
      try
      {
         // The file and field ids are forwarded, and the native boolean is returned.
         return wdHF.jniHAnnuleRecherche(getSessionId(),lbasid,
               lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[121],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeCollection(
         long lbasid, String nomCollection)
               throws HFException, WDJNIException
   {
      try
      {
         // Collection name after the id, with no null check.
         return wdHF.jniHSupprimeCollection(getSessionId(),
               lbasid,nomCollection);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[7],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeDatabase(long lbasid,
         String nomBase, int flag)
               throws HFException, WDJNIException
   {
      try
      {
         // Database name and flag follow the id.
         return wdHF.jniHSupprimeBaseDeDonnees(getSessionId(),lbasid,nomBase,
               flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[41],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeTriggerServer(String nomFichier, String nomTrigger)
         throws HFException, WDJNIException
   {
      try
      {
         // Name-only overload of jniHDetruitTriggerServeur; the by-name variant passes an id too,
         // and both share message entry 73.
         return wdHF.jniHDetruitTriggerServeur(getSessionId(),nomFichier,nomTrigger);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[73],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long countStat(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Total count for the field; countStatRange narrows it to bounds.
         return wdHF.jniHStatNbEnr(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[131],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String recordToXML(long lbasid, String sRubriques, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Field list string and option are forwarded; recordToJSON takes no option.
         return wdHF.jniHEnregistrementVersXML(getSessionId(),lbasid,sRubriques,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[9],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listServers(
         String sServeur, int nPort)
               throws HFException, WDJNIException
   {
      try
      {
         // Server name and port are forwarded with no range check on the port.
         return wdHF.jniHListeServeur(getSessionId(),sServeur,nPort);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[143],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean sqlEnDehors()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide flag read from the native side.
         return wdHF.jniSQLEnDehors(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[44],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean fileExists(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Id-only overload of jniHFichierExiste; fileExistsByName adds a name, and both share
         // message entry 84.
         return wdHF.jniHFichierExiste(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[84],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean blockFile(long lbasid, int flagNum)
         throws HFException, WDJNIException
   {
      try
      {
         // The flag number is forwarded with the id. unlockFile is the matching call.
         return wdHF.jniHBloqueFichier(getSessionId(),lbasid,flagNum);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[158],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isRaye(long lbasid, long numEnr, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Record number and flag are passed with the id, and the boolean comes back unchanged.
         return wdHF.jniHRaye(getSessionId(),lbasid,numEnr,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[62],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeTriggerServerByName(
         long lbasid, String nomFichier, String triggerName_nullOk)
               throws HFException, WDJNIException
   {
      try
      {
         // Overload that takes the file id along with a nullable trigger name.
         return wdHF.jniHDetruitTriggerServeur(getSessionId(),lbasid,
               nomFichier,triggerName_nullOk);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[73],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelAlias(String nomAlias)
         throws HFException, WDJNIException
   {
      try
      {
         // Alias name only. alias creates one for a file id.
         return wdHF.jniHAnnuleAlias(getSessionId(),nomAlias);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[102],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean openAnalysisSimple(String nomAnalyseReel,
         String nomRepertoireAbsolu)
               throws HFException, WDJNIException
   {
      try
      {
         // Fills the last three native arguments with null, so only the analysis name and the
         // absolute directory are sent.
         return wdHF.jniHOuvreAnalyse(getSessionId(),nomAnalyseReel,nomRepertoireAbsolu,null,null,null);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[193],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String[] ftListWords(long basid, String nom)
         throws HFException, WDJNIException
   {
      try
      {
         // Returns the native string array directly, with no copy.
         return wdHF.jniHFTListeMot(getSessionId(),basid,nom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[25],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getHandleByName(String nom) throws HFException, WDJNIException
   {
      // Gets the file handle by name without storing anything in the registration map. Record
      // methods called with this id find no field array unless registerHandles is also used.
      return wdHF.getFileHandle(nom);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public HFSessionApi duplicate()
   {
      HFSession copy;
      try
      {
         // Object.clone copies fields one by one, so the copy starts out sharing this session's
         // connection object.
         copy=(HFSession)super.clone();
         // The copy gets its own empty registration map, so handles registered on the original are
         // not visible or released through the copy.
         copy.recordFieldsByHandle=new HashMap();
         if(wdHF!=null)
         {
            // A non-null WDHF is duplicated, so the copy reports that object's session id.
            copy.wdHF=(WDHF)wdHF.duplicate();
         }
      }
      catch(HFException e)
      {
         // An HFException is passed to the global error manager and the copy is null.
         WDErreurManager.handleError(e);
         copy=null;
      }
      catch(WDJNIException e)
      {
         // A WDJNIException goes to the HF manager's JNI error handler together with this session,
         // and the copy is null.
         WDHF_Manager.handleJniError(e,this);
         copy=null;
      }
      catch(CloneNotSupportedException e)
      {
         // If cloning is refused, the error is logged and this same instance is returned instead
         // of a copy.
         DebugLog.logError(_S[35],e);
         copy=this;
      }
      return copy;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String manageServer(long basid, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Two-argument overload of jniHGereServeur; manageServerWithValue adds a WDObjet, and
         // both share message entry 74.
         return wdHF.jniHGereServeur(getSessionId(),basid,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[74],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getMemoInfo(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // File and field ids identify the memo, and the info text is returned unchanged.
         return wdHF.jniHInfoMemo(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[116],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlPositionne(String tokenRequete, int offsetLignes) throws HFException, WDJNIException
   {
      try
      {
         // Request token and row offset are forwarded; the offset is not range-checked here.
         wdHF.jniSQLPositionne(getSessionId(),tokenRequete,offsetLignes);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[22],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeConnectionAll(long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide connection change; changeConnection does it for one id, and both share
         // message entry 4.
         return wdHF.jniHChangeConnexionTous(getSessionId(),connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[4],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean getPropFieldBoolean(long lbasid, long lrubriqueId,
         int nProp)
         throws HFException, WDJNIException
   {
      try
      {
         // Boolean property read with the same id-and-property shape as getPropFieldString.
         return wdHF.jniGetPropRubriqueBoolean(getSessionId(),lbasid,lrubriqueId,nProp);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[133],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean endForbiddenAccess(long lbasid, String nomBase)
         throws HFException, WDJNIException
   {
      try
      {
         // Counterpart of forbidAccess: same id and database name, different native call.
         return wdHF.jniHFinInterditAccesBaseDeDonnees(getSessionId(),lbasid,nomBase);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[172],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean disconnectClient(long lbasid, String sMessage, int nIdClient)
         throws HFException, WDJNIException
   {
      try
      {
         // Message text and client number are forwarded with the id.
         return wdHF.jniHDeconnecteClient(getSessionId(),lbasid,sMessage,nIdClient);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[40],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean activateServerTrigger(long lbasid, String nomFichier, String nomTrigger)
         throws HFException, WDJNIException
   {
      try
      {
         // Same rule as describeServerTrigger: a non-negative id is sent to the overload that
         // takes it, and a negative id calls the name-only overload.
         return lbasid>=0?wdHF.jniHActiveTriggerServeur(getSessionId(),lbasid,nomFichier,nomTrigger)
               :wdHF.jniHActiveTriggerServeur(getSessionId(),nomFichier,nomTrigger);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[224],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeRepSql(
         String s1, String s2)
               throws HFException, WDJNIException
   {
      try
      {
         // Two strings forwarded in order to the SQL directory change.
         return wdHF.jniHChangeRepSQL(getSessionId(),s1,s2);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[107],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getPriority(long lbasid) throws HFException, WDJNIException
   {
      try
      {
         // Id-only overload of jniHPriorite; getPriorityClient adds a flag, and both share message
         // entry 178.
         return wdHF.jniHPriorite(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[178],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int manageMemo(long lbasid, long lrubriqueId, int operationId)
         throws HFException, WDJNIException
   {
      try
      {
         // The operation id is forwarded with the file and field ids.
         return wdHF.jniHGereMemo(getSessionId(),lbasid,lrubriqueId,operationId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[198],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listDatabases(long lbasid, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // The option selects the listing; it is passed through unchanged.
         return wdHF.jniHListeBaseDeDonnees(getSessionId(),lbasid,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[99],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getStatDate(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Date text of the statistics; getStatHour is the time counterpart.
         return wdHF.jniHStatDate(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[192],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlDeconnect()
         throws HFException, WDJNIException
   {
      try
      {
         // Void session-wide SQL disconnect; only exceptions report failure.
         wdHF.jniSQLDeconnecte(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[209],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyGroup(long lbasid, String nom)
         throws HFException, WDJNIException
   {
      try
      {
         // Group name is forwarded with the id; removeGroup and getGroupInfo use the same shape.
         return wdHF.jniHModifieGroupe(getSessionId(),lbasid,nom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[103],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean passSqlDefault(String bdSource) throws HFException, WDJNIException
   {
      try
      {
         // Sends null as the destination to the same native call as passSql.
         return wdHF.jniHPasseSQL(getSessionId(),bdSource,null);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[16],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean pass(String nomFichier, String nomBaseDeDonnees)
         throws HFException, WDJNIException
   {
      try
      {
         // File name and database name, in that order.
         return wdHF.jniHPasse(getSessionId(),nomFichier,nomBaseDeDonnees);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[63],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public byte[] sqlReadMemo(String requete, int indexCol)
         throws HFException, WDJNIException
   {
      try
      {
         // Byte-array form of the memo read; sqlReadMemoText returns text.
         return wdHF.jniSQLLitMemo(getSessionId(),requete,indexCol);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[162],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getCurrentPosition(long lbasid, long lrubriqueId, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Field id and flag follow the file id, and the native int position is returned.
         return wdHF.jniHPositionCourante(getSessionId(),lbasid,lrubriqueId,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[49],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getPropFileLong(long basid, int nProp)
         throws HFException, WDJNIException
   {
      try
      {
         // Long file property by number; getPropFileString is the text form.
         return wdHF.jniGetPropFichierLong(getSessionId(),basid,nProp);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[108],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setNullValue(long lConnexionId, long lHandle) throws HFException, WDJNIException
   {
      try
      {
         // The caller supplies the handle directly, for example one obtained from getFieldHandle.
         wdHF.jniSetValeurNull(getSessionId(),lConnexionId,lHandle);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[186],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean reconnect()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide reconnect with no argument besides the session id.
         return wdHF.jniHReconnecte(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[204],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelTransactionOnConnection(long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Id form of cancelling a transaction; cancelTransaction takes a name, and both share
         // message entry 77.
         return wdHF.jniHTransactionAnnuleSurConnexion(getSessionId(),connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[77],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean getUserInfo(long basid, String nomUtilisateur)
         throws HFException, WDJNIException
   {
      try
      {
         // User name and id are forwarded, and the native boolean is returned.
         return wdHF.jniHInfoUtilisateur(getSessionId(),basid,nomUtilisateur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[181],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isTransactionInterrupted(String sConnexion)
         throws HFException, WDJNIException
   {
      try
      {
         // Connection name only, with no null or empty check.
         return wdHF.jniHTransactionInterrompue(getSessionId(),sConnexion);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[70],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deactivateServerTriggerByName(
         String nomFichier, String nomTrigger)
               throws HFException, WDJNIException
   {
      try
      {
         // Name-only overload; shares message entry 137 with deactivateServerTrigger.
         return wdHF.jniHDesactiveTriggerServeur(getSessionId(),nomFichier,nomTrigger);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[137],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getRecordCount(long lbasid, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // The option is forwarded with the id, and the native long count is returned unchanged.
         return wdHF.jniHNbEnr(getSessionId(),lbasid,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[199],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getPropFieldLong(long lbasid, long lrubriqueId, int nProp)
         throws HFException, WDJNIException
   {
      try
      {
         // Long field property by number, the same shape as the string and boolean reads.
         return wdHF.jniGetPropRubriqueLong(getSessionId(),lbasid,lrubriqueId,nProp);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[214],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getFieldInfo(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Field-id overload of jniHInfoRubrique; getFieldInfoByIndex uses an int index, and both
         // share message entry 32.
         return wdHF.jniHInfoRubrique(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[32],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getAnalysisInfo(String sNomAnalyse,
         String sMotDePasse)
               throws HFException, WDJNIException
   {
      try
      {
         // Analysis name and password are forwarded as is.
         return wdHF.jniHInfoAnalyse(getSessionId(),sNomAnalyse,
               sMotDePasse);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[188],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionFinOnConnection(long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Connection form of ending a transaction; transactionFin has no argument besides the
         // session id, and both share message entry 211.
         return wdHF.jniHTransactionFinSurConnexion(getSessionId(),connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[211],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean getGroupInfo(long lbasid, String nomGroupe)
         throws HFException, WDJNIException
   {
      try
      {
         // Group name forwarded with the id, and the native boolean is returned.
         return wdHF.jniHInfoGroupe(getSessionId(),lbasid,nomGroupe);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[234],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeRepAll(String path)
         throws HFException, WDJNIException
   {
      try
      {
         // Path string only; changeRep does it for one id.
         return wdHF.jniHChangeRepTous(getSessionId(),path);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[87],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String[] sqlTitleColumns()
         throws HFException, WDJNIException
   {
      try
      {
         // Returns the native column-title array directly.
         return wdHF.jniSQLTitreCol(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[217],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlAdvance(String nomOrNull) throws HFException, WDJNIException
   {
      try
      {
         // Request name may be null; the native int is returned unchanged.
         return wdHF.jniSQLAvance(getSessionId(),nomOrNull);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[225],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Object getObject(String s1, String s2)
         throws HFException, WDJNIException {
      // Not wrapped in a catch, so an UnsatisfiedLinkError from here escapes as an Error, not as a
      // WDJNIException.
      return wdHF.getObject(s1, s2);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getFieldInfoByIndex(long lbasid, int nIndex)
         throws HFException, WDJNIException
   {
      try
      {
         // Int-index overload, sharing message entry 32 with getFieldInfo.
         return wdHF.jniHInfoRubrique(getSessionId(),lbasid,nIndex);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[32],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean razGroup()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide group reset with no argument besides the session id.
         return wdHF.jniHRAZGroupe(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[231],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean simulateNetwork(long timeout)
         throws HFException, WDJNIException
   {
      try
      {
         // Timeout-only overload; simulateNetworkWithMode adds a mode, and both share message
         // entry 36.
         return wdHF.jniHSimuleReseau(getSessionId(),timeout);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[36],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeConnection(long lbasid,
         long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Per-id connection change; changeConnectionAll applies to the whole session.
         return wdHF.jniHChangeConnexion(getSessionId(),lbasid,connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[4],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeKey(long tableId, long cleId, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Table id, key id and flag are forwarded in order.
         return wdHF.jniHChangeCle(getSessionId(),tableId,cleId,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[208],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteParameter(long lbasid, String sParametre)
         throws HFException, WDJNIException
   {
      try
      {
         // Parameter name with the id; saveParameter writes under such names.
         return wdHF.jniHSupprimeParametre(getSessionId(),lbasid,sParametre);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[85],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlNbLig() throws HFException, WDJNIException
   {
      try
      {
         // Session-wide row count from the native side.
         return wdHF.jniSQLNbLig(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[164],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int savePositionWithKey(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Passes the caller's field id where savePosition passes 0L; both use message entry 90.
         return wdHF.jniHSauvePosition(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[90],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listServerTriggers(long lbasid, String nomFichier)
         throws HFException, WDJNIException
   {
      try
      {
         // File name forwarded with the id, and the list text is returned unchanged.
         return wdHF.jniHListeTriggerServeur(getSessionId(),lbasid,nomFichier);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[136],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteAll(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Id only. This call does not touch the registration map.
         return wdHF.jniHSupprimeTout(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[215],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeSave(long lbasid, int nSauvegardeId)
         throws HFException, WDJNIException
   {
      try
      {
         // Backup number forwarded with the id; cancelSave uses the same shape.
         return wdHF.jniHSupprimeSauvegarde(getSessionId(),lbasid,nSauvegardeId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[93],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean writeRecord2(long lHFDataBufferId,
         long numEnr,
         int flag)
               throws HFException, WDJNIException
   {
      try
      {
         // Calls jniHEcrit with the buffer id and record number only. The values already in the
         // native buffer are used, because writeRecord is not called here.
         return wdHF.jniHEcrit(getSessionId(),lHFDataBufferId,
               numEnr,
               flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[238],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean createTriggerServer(
         String sNomProcedureCreationTrigger)
               throws HFException, WDJNIException
   {
      try
      {
         // Procedure name only, with no file id.
         return wdHF.jniHCreeTriggerServeur(getSessionId(),sNomProcedureCreationTrigger);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[155],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult razAll(long lbasid)
         throws HFException, WDJNIException
   {
      // jniHRazTous runs before buildResult, so the values read back are those present after the
      // reset.
      return buildResult(lbasid,(HFField[])recordFieldsByHandle.get(new Long(lbasid)),true,
            wdHF.jniHRazTous(getSessionId(),lbasid));
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public 
   HFResult razField(
         long lbasid, int indexRubrique)
               throws HFException, WDJNIException
   {
      // The key field's handle is resolved from the registered array and used for a single-field
      // reset.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(lbasid));
      long lHandle=fields[indexRubrique].getHandle(wdHF,lbasid);
      // The reset runs first and its boolean is kept so that buildResult can read all fields
      // afterwards.
      boolean bIsOK=wdHF.jniHRaz(getSessionId(),lbasid,lHandle);
      return buildResult(lbasid,fields,true,bIsOK);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String filterCondition(long lbasid, String condition)
         throws HFException, WDJNIException
   {
      try
      {
         // Reuses the String-bound filter with 0L as the field id and null for both bounds, so
         // only the condition is sent; the link-failure message differs, entry 173.
         return wdHF.jniHFiltreStringString(getSessionId(),lbasid,0L,null,null,condition);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[173],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlPrecedent(String tokenRequete) throws HFException, WDJNIException
   {
      try
      {
         // Void backward step through a SQL result by token.
         wdHF.jniSQLPrecedent(getSessionId(),tokenRequete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[104],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isErrorBlocage()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide lock-error flag from the native side.
         return wdHF.jniHErreurBlocage(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[167],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionLibereEnreg(long lbasid, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Id and record number; shares message entry 120 with releaseTransaction.
         return wdHF.jniHTransactionLibereEnreg(getSessionId(),lbasid,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[120],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteRecord(long lbasid, long numEnr, int flag)
         throws HFException, WDJNIException
   {
      try
      {
         // Record number and flag follow the id, and the native boolean is returned.
         return wdHF.jniHSupprime(getSessionId(),lbasid,numEnr,flag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[118],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSqlErrorText()
         throws HFException, WDJNIException
   {
      try
      {
         String message=wdHF.jniSQLErreur(getSessionId());
         // Maps a null native text to an empty string, like getSqlErrorMessage, but through a
         // different native call.
         return message==null?"":message;
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[223],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listFilesByIndex(long lbasid, int nOption)
         throws HFException, WDJNIException
   {
      try
      {
         // Id-based overload of jniHListeFichier, the third form sharing message entry 51.
         return wdHF.jniHListeFichier(getSessionId(),lbasid,nOption);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[51],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getStatHour(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Time counterpart of getStatDate, with the same arguments.
         return wdHF.jniHStatHeure(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[218],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deactivateFilter(long basid)
         throws HFException, WDJNIException
   {
      try
      {
         // Pairs with activateFilter; the id is forwarded unchanged.
         return wdHF.jniHDesactiveFiltre(getSessionId(),basid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[26],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteRequest(
         long lbasid, String nomRequete)
               throws HFException, WDJNIException
   {
      try
      {
         // Request name forwarded with the id.
         return wdHF.jniHSupprimeRequete(getSessionId(),lbasid,nomRequete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[114],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean cancelTransaction(String sConnexion)
         throws HFException, WDJNIException
   {
      try
      {
         // Name form; shares message entry 77 with cancelTransactionOnConnection.
         return wdHF.jniHTransactionAnnule(getSessionId(),sConnexion);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[77],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPropFileString(long basid, int nProp)
         throws HFException, WDJNIException
   {
      try
      {
         // String property by number, the counterpart of getPropFileLong.
         return wdHF.jniGetPropFichierString(getSessionId(),basid,nProp);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[236],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getLanguage(long lbasid, long lrubriqueId)
         throws HFException, WDJNIException
   {
      try
      {
         // Same id pair as getLanguageDescription, but a different native call.
         return wdHF.jniGetLangue(getSessionId(),lbasid,lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[17],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void sqlClose(String nom) throws HFException, WDJNIException
   {
      try
      {
         // Void close of a named SQL request.
         wdHF.jniSQLFerme(getSessionId(),nom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[123],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isAliasAll()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide flag with no argument besides the session id.
         return wdHF.jniHAliasTous(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[169],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean unlockFile(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Counterpart of blockFile; only the id is passed.
         return wdHF.jniHDebloqueFichier(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[195],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean alias(
         long lbasid, String nomAlias)
               throws HFException, WDJNIException
   {
      try
      {
         // Alias name forwarded with the id; cancelAlias takes the name alone.
         return wdHF.jniHAlias(getSessionId(),lbasid,nomAlias);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[91],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long countDoublons(long lbasid,
         long lrubriqueId)
               throws HFException, WDJNIException
   {
      try
      {
         // Duplicate count for one field, forwarded with the file id.
         return wdHF.jniHStatNbDoublon(getSessionId(),lbasid,
               lrubriqueId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[219],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void close() throws HFException, WDJNIException
   {
      try
      {
         // Handles are released only when something was registered; wdHF.release and the
         // connection shutdown below run either way.
         if(recordFieldsByHandle.size()>0)
         {
            // The sizes 30 and 200 are only initial capacities; both lists grow as needed.
            ArrayList connexionsId=new ArrayList(30);
            ArrayList userHandles=new ArrayList(200);

            // Every registered id is collected for the file-handle release, whether or not its
            // fields hold handles.
            for(Long key:(Set<Long>)recordFieldsByHandle.keySet())
            {
               connexionsId.add(key);

               HFField[] fields=(HFField[])recordFieldsByHandle.get(key);
               HFField field;
               long lHandle=0;

               for(int i=0;fields.length>i;i++)
               {
                  field=fields[i];

                  lHandle=field.getCurrentHandle();
                  // Fields whose current handle is -1 hold nothing to release and are left out.
                  // For example, two ids with three fields each, one of them at -1, give 2 ids and
                  // 5 field handles.
                  if(lHandle!=-1)
                  {
                     userHandles.add(new Long(lHandle));
                  }
               }
            }

            connexionsId.trimToSize();
            long[] lIds=new long[connexionsId.size()];
            for(int i=0;connexionsId.size()>i;i++)
            {
               lIds[i]=((Long)connexionsId.get(i)).longValue();
            }

            userHandles.trimToSize();
            long[] lHandles=new long[userHandles.size()];
            for(int i=0;userHandles.size()>i;i++)
            {
               lHandles[i]=((Long)userHandles.get(i)).longValue();
            }
            // The map is emptied before the native releases, so a later exception does not leave
            // stale arrays in it.
            recordFieldsByHandle.clear();

            // Field handles are released before file handles, the same order releaseHandles uses.
            wdHF.releaseFieldHandles(lHandles);
            wdHF.releaseFileHandles(lIds);
         }

         // After the handles, the WDHF object itself is released.
         wdHF.release();
      }
      catch(IllegalArgumentException e1)
      {
         // Erreur ignorée : la fermeture continue
      }

      // Reached after an IllegalArgumentException too, because that exception is caught above. Any
      // other exception leaves before the connection is touched.
      connection.close();
      connection.release();

      // Both references are set to null, so any later call through getSessionId throws
      // NullPointerException; close must be the last call on the session.
      connection=null;
      wdHF=null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean closeConnection(long connectionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Connection id only; closing here does not change the registration map.
         return wdHF.jniHFermeConnexion(getSessionId(),connectionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[96],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean setClientPriority(
         long lbasid, int priorityLevel)
               throws HFException, WDJNIException
   {
      try
      {
         // Priority level forwarded with the id. getPriorityClient reads through a different
         // native name.
         return wdHF.jniHPrioriteClient(getSessionId(),lbasid,priorityLevel);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[64],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changeRep(
         long lbasid,
         String repertoire)
               throws HFException, WDJNIException
   {
      try
      {
         // Directory string with the id; changeRepAll has no id.
         return wdHF.jniHChangeRep(getSessionId(),lbasid,
               repertoire);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[242],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlEnCours()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide int from the native side.
         return wdHF.jniSQLEnCours(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[246],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int verifyStructure(long lbasid, int nFlag)
         throws HFException, WDJNIException
   {
      // An id of -1 checks every file through the session-wide call. Any other value, including
      // other negative numbers, goes to the per-file call.
      try
      {
         // -1 : vérification de tous les fichiers
         if(lbasid==-1)
            return wdHF.jniHVerifieStrutureTous(getSessionId(),nFlag);
         else
            return wdHF.jniHVerifieStruture(getSessionId(),lbasid,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[65],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getRecordNumber(long lConnexionId) throws HFException, WDJNIException
   {
      try
      {
         // Connection id forwarded, and the native record number is returned as a long.
         return wdHF.jniHNumEnr(getSessionId(),lConnexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[20],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isNbEnrNeedParse(long hFServerConnectionId, long handle)
         throws HFException, WDJNIException
   {
      try
      {
         // Both ids are forwarded to the WDHF method, which this class calls without the jni
         // prefix.
         return wdHF.isNbEnrNeedParse(getSessionId(),hFServerConnectionId,handle);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[151],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean fileExistsByName(long lbasid, String nom)
         throws HFException, WDJNIException
   {
      try
      {
         // Name overload of jniHFichierExiste, sharing message entry 84 with fileExists.
         return wdHF.jniHFichierExiste(getSessionId(),lbasid,nom);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[84],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getRecordDate(long lbasid, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Record number and id are forwarded, and the date text is returned unchanged.
         return wdHF.jniHDateEnreg(getSessionId(),lbasid,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[230],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isFatalError()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide flag with no argument besides the session id.
         return wdHF.jniIsErreurFatale(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[150],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionIsolation(long lbasid,
          int nNiveau)
         throws HFException, WDJNIException {
      try
      {
         // Isolation level forwarded with the id.
         return wdHF.jniHTransactionIsolation(getSessionId(),lbasid,nNiveau);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[3],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean modifyUser(long basid, String nomUtilisateur)
         throws HFException, WDJNIException
   {
      try
      {
         // User name with the id; addUser and deleteUser are its neighbours.
         return wdHF.jniHModifieUtilisateur(getSessionId(),basid,nomUtilisateur);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[152],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public HFIndex[] loadIndexes(long basid) throws WDJNIException, HFException {
      // Index objects come from WDHF for the given id.
      HFIndex[] index = wdHF.loadIndexes(basid);
      // Stored under the same id as the field arrays, so later record methods read this array
      // through their HFField[] cast, and close and releaseHandles release its handles. Loading
      // again for the same id replaces the earlier array.
      recordFieldsByHandle.put(new Long(basid), index);
      return index;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlNbCol()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide column count of the current SQL result.
         return wdHF.jniSQLNbCol(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[189],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void releaseHandles(long lHFDataBufferId)
         throws HFException, WDJNIException
   {
      // No registered array means nothing is released, including the file handle for the id.
      HFField[] fields=(HFField[])recordFieldsByHandle.get(new Long(lHFDataBufferId));
      if(fields!=null)
      {
         HFField field;
         ArrayList handles=new ArrayList(20);
         long lHandle=0;
         for(int i=0;fields.length>i;i++)
         {
            field=fields[i];
            lHandle=field.getCurrentHandle();
            // Only held handles, those not equal to -1, are collected for release, as in close.
            if(lHandle!=-1)
            {
               handles.add(new Long(lHandle));
            }
         }
         handles.trimToSize();
         long[] lHandles=new long[handles.size()];

         for(int i=0;handles.size()>i;i++)
         {
            lHandles[i]=((Long)handles.get(i)).longValue();
         }

         // The map entry is removed before the native releases, so this id cannot be used for
         // record calls afterwards unless it is registered again.
         recordFieldsByHandle.remove(new Long(lHFDataBufferId));
         // Field handles go first, then the file handle for this id alone.
         wdHF.releaseFieldHandles(lHandles);
         wdHF.releaseFile(lHFDataBufferId);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean deleteTask(long lbasid, int nIdTache)
         throws HFException, WDJNIException
   {
      try
      {
         // Task id forwarded with the id; listTasks lists them.
         return wdHF.jniHSupprimeTache(getSessionId(),lbasid,nIdTache);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[94],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean unlockRecordNumber(long basid, long numEnr)
         throws HFException, WDJNIException
   {
      try
      {
         // Counterpart of lock; the flag is not forwarded here.
         return wdHF.jniHDebloqueNumEnr(getSessionId(),basid,numEnr);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[227],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean forbidAccess(
         long lbasid, String nomBase)
               throws HFException, WDJNIException
   {
      try
      {
         // Database name forwarded with the id; endForbiddenAccess is the counterpart.
         return wdHF.jniHInterditAccesBaseDeDonnees(getSessionId(),lbasid,nomBase);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[54],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet getFileInfoByIndex(long lfichierId, int nFlag)
         throws HFException, WDJNIException
   {
      try
      {
         // Overload without a property name, sharing message entry 39 with getFileInfo.
         return wdHF.jniHInfoFichier(getSessionId(),lfichierId,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[39],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getServerProperty(long lbasid, String nomPropriete)
         throws HFException, WDJNIException
   {
      try
      {
         // Read counterpart of modifyServerProperty.
         return wdHF.jniHInfoProprieteServeur(getSessionId(),lbasid,nomPropriete);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[86],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void forceWrite(long lConnexionId) throws HFException, WDJNIException
   {
      // An id of -1 forces writing of every file through the session-wide call; any other value is
      // forwarded to the per-connection call.
      try
      {
         // -1 : écriture forcée de tous les fichiers
         if(lConnexionId==-1)
            wdHF.jniHForceEcritureTous(getSessionId());
         else
            wdHF.jniHForceEcriture(getSessionId(),lConnexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[12],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean razClient()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide client reset.
         return wdHF.jniHRazClient(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[201],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getPriorityClient(long lbasid, int nFlag)
         throws HFException, WDJNIException
   {
      try
      {
         // Flag overload of jniHPriorite, sharing message entry 178 with getPriority.
         return wdHF.jniHPriorite(getSessionId(),lbasid,nFlag);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[178],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String transactionList(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Transaction list text for the id, returned without null mapping.
         return wdHF.jniHTransactionListe(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[174],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String recordToJSON(long lbasid, String sRubriques)
         throws HFException, WDJNIException
   {
      try
      {
         // JSON counterpart of recordToXML, without an option argument.
         return wdHF.jniHEnregistrementVersJSON(getSessionId(),lbasid,sRubriques);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[8],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isAvailable() throws HFException
   {
      // Returns true without any native call, so this method cannot raise WDJNIException.
      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isDuplicateError()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide duplicate-error flag.
         return wdHF.jniHErreurDoublon(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[67],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean canGiveNbEnrWhileFilling(long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // Both ids are forwarded to a WDHF method; getNbEnrWhileFilling reads the count itself.
         return wdHF.isCanGiveNbEnrWhileFilling(getSessionId(),connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[71],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean simulateNetworkWithMode(
         long timeout, int mode)
               throws HFException, WDJNIException
   {
      try
      {
         // Mode overload, sharing message entry 36 with simulateNetwork.
         return wdHF.jniHSimuleReseau(getSessionId(),timeout,mode);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[36],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean removeGroup(long lbasid,
         String nomGroupe)
               throws HFException, WDJNIException
   {
      try
      {
         // Group name with the id, the counterpart of addGroup.
         return wdHF.jniHSupprimeGroupe(getSessionId(),lbasid,nomGroupe);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[239],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String listTasks(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Task list text for the id, returned unchanged.
         return wdHF.jniHListeTache(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[81],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean transactionFin()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide end of a transaction, sharing message entry 211 with the connection form.
         return wdHF.jniHTransactionFin(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[211],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean changePassword(long lbasid, String motDePasse)
         throws HFException, WDJNIException
   {
      try
      {
         // The password string is forwarded as is; this class keeps no copy of it.
         return wdHF.jniHChangeMotDePasse(getSessionId(),lbasid,motDePasse);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[145],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void writeExternal(ObjectOutput out) throws IOException {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlRequest() throws HFException, WDJNIException
   {
      try
      {
         // Session-wide int read with no other argument.
         return wdHF.jniSQLRequete(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[163],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getNbEnrWhileFilling(long connexionId)
         throws HFException, WDJNIException
   {
      try
      {
         // The count is taken from WDHF with the session id and the connection id, and returned as
         // a long.
         return wdHF.getNbEnrWhileFilling(getSessionId(),connexionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[203],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean writeFile(long lbasid, String nomFichier)
         throws HFException, WDJNIException
   {
      try
      {
         // File name forwarded with the id, and the native boolean is returned.
         return wdHF.jniHVersFichier(getSessionId(),lbasid,nomFichier);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[56],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int sqlConnexion()
         throws HFException, WDJNIException
   {
      try
      {
         // Session-wide int read of the SQL connection state.
         return wdHF.jniSQLConnexion(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[80],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getFieldIdHF(long lConnectionId, String sNomRubrique) throws HFException,
   WDJNIException
   {
      try
      {
         // Field id looked up by name on a connection; the long result is returned as is.
         return wdHF.jniGetIdRubriqueHF(getSessionId(),lConnectionId,sNomRubrique);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[221],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean addUser(long lbasid)
         throws HFException, WDJNIException
   {
      try
      {
         // Only the id is passed, and the native boolean is the result.
         return wdHF.jniHAjouteUtilisateur(getSessionId(),lbasid);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[202],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void releaseConnectionId(long lConnectionId) throws HFException, WDJNIException
   {
      try
      {
         // Void release of an id obtained from getConnectionIdHF; only an exception reports
         // failure.
         wdHF.jniLibererIdConnexion(getSessionId(),lConnectionId);
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[52],e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean sqlRecupEnCours() throws HFException, WDJNIException
   {
      try
      {
         // Session-wide flag read with no other argument.
         return wdHF.jniSQLRecupEnCours(getSessionId());
      }
      catch(UnsatisfiedLinkError e)
      {
         throw new WDJNIException(_S[183],e);
      }
   }
}
