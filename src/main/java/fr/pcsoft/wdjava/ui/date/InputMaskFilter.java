/*
 * Checks and reshapes text typed into a ChampTexte according to a numbered input mode from 0 to
 * 63. setMode turns a mode number into up to six settings: a regular expression that the whole
 * resulting text must fully match, a filter run on each inserted fragment, a looser allow pattern,
 * a post filter, a length cap and a localized message. formatText is the main entry. It either
 * runs the post filter alone, or filters the fragment, splices it into the displayed text at the
 * insertion point, cuts the result to the cap and returns REJECTED_VALUE when the pattern rejects
 * it. The patterns and message keys come from a string table built once in the static initializer,
 * and the matchBounds array is static, so every instance shares it.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

import java.util.regex.Pattern;

public class InputMaskFilter implements FormattedField {
   /**
    * Mode numbers accepted by the constructor and setMode. Each constant's value equals the number
    * in its name, so these are only readable aliases for the case labels in setMode.
    */
   public static final int MASK_TYPE_16 = 16;
   public static final int MASK_TYPE_20 = 20;
   public static final int MASK_TYPE_32 = 32;
   public static final int MASK_TYPE_42 = 42;
   public static final int MASK_TYPE_30 = 30;
   public static final int MASK_TYPE_23 = 23;
   public static final int MASK_TYPE_54 = 54;
   public static final int MASK_TYPE_18 = 18;
   public static final int MASK_TYPE_14 = 14;
   public static final int MASK_TYPE_8 = 8;
   public static final int MASK_TYPE_64 = 64;
   public static final int MASK_TYPE_34 = 34;
   public static final int MASK_TYPE_52 = 52;
   public static final int MASK_TYPE_21 = 21;
   public static final int MASK_TYPE_50 = 50;
   public static final int MASK_TYPE_28 = 28;
   public static final int MASK_TYPE_31 = 31;
   public static final int MASK_TYPE_38 = 38;
   public static final int MASK_TYPE_51 = 51;
   public static final int MASK_TYPE_7 = 7;
   public static final int MASK_TYPE_17 = 17;
   public static final int MASK_TYPE_60 = 60;
   public static final int MASK_TYPE_44 = 44;
   public static final int MASK_TYPE_55 = 55;
   public static final int MASK_TYPE_37 = 37;
   public static final int MASK_TYPE_57 = 57;
   public static final int MASK_TYPE_13 = 13;
   public static final int MASK_TYPE_24 = 24;
   public static final int MASK_TYPE_5 = 5;
   public static final int MASK_TYPE_22 = 22;
   public static final int MASK_TYPE_3 = 3;
   public static final int MASK_TYPE_40 = 40;
   public static final int MASK_TYPE_45 = 45;
   public static final int MASK_TYPE_61 = 61;
   public static final int MASK_TYPE_1 = 1;
   public static final int MASK_TYPE_39 = 39;
   public static final int MASK_TYPE_62 = 62;
   private static final char SEPARATOR_CHAR = '.';
   public static final int MASK_TYPE_6 = 6;
   public static final int MASK_TYPE_43 = 43;
   public static final int MASK_TYPE_33 = 33;
   public static final int MASK_TYPE_27 = 27;
   public static final int MASK_TYPE_49 = 49;
   public static final int MASK_TYPE_11 = 11;
   public static final int MASK_TYPE_35 = 35;
   public static final int MASK_TYPE_41 = 41;
   public static final int MASK_TYPE_0 = 0;
   public static final int MASK_TYPE_2 = 2;
   public static final int MASK_TYPE_4 = 4;
   public static final int MASK_TYPE_47 = 47;
   public static final int MASK_TYPE_58 = 58;
   public static final int MASK_TYPE_56 = 56;
   public static final int MASK_TYPE_26 = 26;
   public static final int MASK_TYPE_63 = 63;
   public static final int MASK_TYPE_15 = 15;
   public static final int MASK_TYPE_46 = 46;
   public static final int MASK_TYPE_10 = 10;
   public static final int MASK_TYPE_36 = 36;
   public static final int MASK_TYPE_29 = 29;
   public static final int MASK_TYPE_59 = 59;
   public static final int MASK_TYPE_19 = 19;
   public static final int MASK_TYPE_12 = 12;
   public static final int MASK_TYPE_48 = 48;
   public static final int MASK_TYPE_9 = 9;
   public static final int MASK_TYPE_53 = 53;
   public static final int MASK_TYPE_25 = 25;
   /**
    * Returned by formatText in place of the filtered fragment when the spliced text fails the
    * mode's pattern. Callers can compare against it to tell a refusal from an accepted value.
    */
   public static final String REJECTED_VALUE;
   private static final String ENCODED_FIRST;
   private static final String ENCODED_SECOND;
   private static final String ENCODED_THIRD;
   /**
    * Pattern source used only by mode 30. Every other mode takes its pattern from the strings
    * table or from buildPattern.
    */
   private static final String MODE_30_PATTERN;
   private static final String ENCODED_FOURTH;
   private static final String ENCODED_FIFTH;
   private static final String ENCODED_SIXTH;
   /**
    * Current mode, always within 0 to 63 because setMode maps anything else to 0.
    */
   private int mode = 0;
   /**
    * Regular expression the whole spliced text must match, tested with matches() and not find().
    * When it is null, formatText accepts any filtered fragment without building the spliced text.
    */
   private Pattern pattern = null;
   /**
    * Applied by applyFilter to the inserted fragment only, before splicing. When null, the
    * fragment passes through unchanged.
    */
   private TextFormatter filter = null;
   /**
    * Read only by isAllowedText. It is kept apart from pattern so callers can test text against a
    * looser or different rule than the one formatText enforces.
    */
   private Pattern allowPattern = null;
   /**
    * Run by filterText when formatText is called with usePostFilter set. In modes 1, 2, 3, 7 and 8
    * it is the same object as filter.
    */
   private TextFormatter postFilter = null;
   /**
    * Cap on the spliced text's length in formatText. Any value of zero or below, including the
    * default -1, means no cap, and Integer.MAX_VALUE acts the same in practice.
    */
   private int maxLength = -1;
   /**
    * Localized text for the mode. setMode leaves it empty for modes that set no message, while
    * reset sets it to null, so getMessage can return either.
    */
   private String message = "";
   /**
    * Raw text seen by the post filter on its last run. formatText clears it on every call, so it
    * only holds a value after a post-filter call that had a post filter to run.
    */
   private String lastInput = null;
   /**
    * Decoded table of 122 entries, filled in the static initializer. setMode and buildPattern
    * index into it directly, so any new index must stay below 122.
    */
   private static final String[] strings;
   /**
    * Two-slot array shared by every instance, read by getCursorStart (slot 0) and getCursorEnd
    * (slot 1). formatText resets both slots to -1 at the start of each call.
    */
   static int[] matchBounds;

   /**
    * Builds the pattern source for modes 27 and 63 from table entries. complete chooses entry 120
    * for the full-match pattern and entry 118 for the allow pattern. doubled repeats the chosen
    * base as base + entry 119 + base + entry 121, so with placeholder entries A, B and C it gives
    * "ABAC". Mode 63 uses the doubled form and mode 27 the single form.
    */
   private static final String buildPattern(boolean complete, boolean doubled) {
      String result;
      if (complete) {
         result = strings[120];
         if (doubled) {
            result = result + strings[119] + result + strings[121];
         }
      } else {
         result = strings[118];
         if (doubled) {
            result = result + strings[119] + result + strings[121];
         }
      }

      return result;
   }

   /**
    * Starts in mode 0, where setMode leaves every pattern, filter and cap empty, so any input is
    * accepted.
    */
   public InputMaskFilter() {
      this(0);
   }

   /**
    * An out-of-range maskType is not rejected; setMode quietly turns it into mode 0.
    */
   public InputMaskFilter(int maskType) {
      this.setMode(maskType);
   }

   @Override
   public void setMask(String text) {
   }

   @Override
   public boolean isFreeInput() {
      // Returns true in every mode, whatever pattern or cap setMode installed.
      return true;
   }

   @Override
   public final int getCursorEnd() {
      // Reads the shared static slot, so the value may come from another instance's last call.
      return matchBounds[1];
   }

   private String applyFilter(String text, int position, ChampTexte field) {
      // A null filter passes the text through unchanged, so modes without a filter still go
      // through the same path in formatText.
      return this.filter != null ? this.filter.format(text, position, field) : text;
   }

   private final TextFormatter createUpperCaseFilter() {
      // Builds a new formatter on each call, so modes that assign the result to both filter and
      // postFilter share one instance, while mode 18 gets a separate one.
      return new UpperCaseFormatter(this);
   }

   private final TextFormatter createLowerCaseFilter() {
      return new LowerCaseFormatter(this);
   }

   public boolean isAllowedText(String text) {
      // Fully matches the whole text. With no allow pattern, as in modes 0 to 21, any text is
      // allowed.
      return this.allowPattern != null ? this.allowPattern.matcher(text).matches() : true;
   }

   @Override
   public void reset() {
      this.pattern = null;
      this.filter = null;
      this.allowPattern = null;
      this.postFilter = null;
      this.message = null;
      this.lastInput = null;
   }

   public boolean matchesPattern(String text) {
      // Tests only the given text, with no splicing or truncation, unlike the check inside
      // formatText.
      return this.pattern != null ? this.pattern.matcher(text).matches() : true;
   }

   @Override
   public final int getCursorStart() {
      // Reads the same shared static slot that formatText resets to -1.
      return matchBounds[0];
   }

   @Override
   public String insertText(ChampTexte field, String text, int start, int replacedLength, FormattedField source) {
      // Always takes the splice-and-check path of formatText, never the post-filter path.
      return this.formatText(field, text, start, replacedLength, false, false, source);
   }

   @Override
   public String formatText(ChampTexte field, String text, int start, int replacedLength, boolean usePostFilter, boolean extraOption, FormattedField source) {
      // Clears the per-call state first, so stale cursor bounds or last input from an earlier call
      // never leak into this one.
      this.lastInput = null;
      matchBounds[0] = -1;
      matchBounds[1] = -1;
      String result;
      // The post-filter path skips the pattern check completely. The post filter's output is
      // returned even if it would not match.
      if (usePostFilter) {
         result = this.filterText(text, start, field);
      } else {
         // Only mode 5 clears input with a forbidden first character. This happens before the
         // filter runs, so the filter may see an empty string.
         if (this.mode == 5) {
            text = this.clearInvalidLead(text);
         }

         result = this.applyFilter(text, start, field);
         if (this.pattern != null) {
            // Rebuilds what the field would show after the edit. The displayed prefix up to start,
            // the filtered fragment, then the displayed text after the replaced span. For
            // displayed "ABCD", start 1, replacedLength 2 and fragment "x", the buffer is "AxD".
            // start and start + replacedLength must lie within the displayed text, or substring
            // throws StringIndexOutOfBoundsException.
            String displayed = field.getTexteAffiche();
            StringBuffer buffer = new StringBuffer(displayed.length() - replacedLength + result.length());
            buffer.append(displayed.substring(0, start)).append(result).append(displayed.substring(start + replacedLength));
            // The cut happens before matching, so characters past the cap are dropped and not
            // counted against the pattern. With cap 5 and spliced text "1234567", only "12345" is
            // tested.
            if (this.maxLength > 0 && this.maxLength < buffer.length()) {
               buffer.setLength(this.maxLength);
            }

            // On rejection the whole fragment is replaced, not shortened. The caller gets
            // REJECTED_VALUE and not a partial insert.
            if (!this.pattern.matcher(buffer.toString()).matches()) {
               result = REJECTED_VALUE;
            }
         }
      }

      return result;
   }

   // replaces the input when it starts with one of these characters
   private String clearInvalidLead(String text) {
      // The whole input becomes empty, not just its first character, and any later characters are
      // lost too. Empty input is returned as is.
      if (text.length() > 0) {
         switch (text.charAt(0)) {
            case '"':
            case '&':
            case '\'':
            case '(':
            case '-':
            case '_':
            case '\u00e0':
            case '\u00e7':
            case '\u00e8':
            case '\u00e9':
               text = "";
               break;
            default:
               break;
         }
      }

      return text;
   }

   public String filterText(String text, int position, ChampTexte field) {
      // lastInput is recorded only when a post filter exists. Otherwise the text is returned
      // unchanged and lastInput keeps the null set by formatText.
      if (this.postFilter != null) {
         this.lastInput = text;
         text = this.postFilter.format(text, position, field);
      }

      return text;
   }

   private static char[] toDecodeChars(String encoded) {
      // toCharArray returns a fresh array, so the XOR steps here and in decode change only that
      // copy. A one-character input gets an extra XOR on its only char before decode applies its
      // own key.
      char[] chars = encoded.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= '\r';
      }

      return chars;
   }

   private static String decode(char[] chars) {
      // Each char is XORed with one of five keys, picked by its index modulo 5, so indexes 0, 5
      // and 10 share the first key. The array is changed in place and then turned into a String.
      int length = chars.length;

      for (int index = 0; length > index; index++) {
         char current = chars[index];
         int keyValue;
         switch (index % 5) {
            case 0:
               keyValue = 50;
               break;
            case 1:
               keyValue = 52;
               break;
            case 2:
               keyValue = 107;
               break;
            case 3:
               keyValue = 100;
               break;
            default:
               keyValue = 13;
         }

         int key = keyValue;
         chars[index] = (char)(current ^ key);
      }

      // Interning makes equal decoded strings share one instance.
      return new String(chars).intern();
   }

   public void setMode(int type) {
      // Only 0 to 63 are accepted. Anything below 0 or at 64 and above becomes mode 0, so the
      // switch's default branch is reached only by type 0.
      if (type < 0 || type >= 64) {
         type = 0;
      }

      this.mode = type;
      // Every setting is cleared before the switch. A mode that sets only a pattern therefore
      // never keeps a filter, cap or message left over from the previous mode.
      this.pattern = null;
      this.filter = null;
      this.allowPattern = null;
      this.postFilter = null;
      this.message = "";
      this.maxLength = -1;
      switch (type) {
         // Modes 1 to 3 have no pattern. formatText returns the filtered fragment as is, and the
         // same formatter object serves both as filter and as post filter.
         case 1:
            this.filter = new SimpleFilter(this);
            this.postFilter = this.filter;
            break;
         case 2:
            this.filter = this.createUpperCaseFilter();
            this.postFilter = this.filter;
            break;
         case 3:
            this.filter = this.createLowerCaseFilter();
            this.postFilter = this.filter;
            break;
         // Modes 4 to 8 check only the pattern. Modes 7 and 8 reuse the patterns of 4 and 6 and
         // add upper-casing on both paths.
         case 4:
            this.pattern = Pattern.compile(strings[101]);
            break;
         case 5:
            this.pattern = Pattern.compile(strings[30]);
            break;
         case 6:
            this.pattern = Pattern.compile(strings[32]);
            break;
         case 7:
            this.pattern = Pattern.compile(strings[101]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = this.filter;
            break;
         case 8:
            this.pattern = Pattern.compile(strings[32]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = this.filter;
            break;
         case 9:
            this.pattern = Pattern.compile(strings[49]);
            break;
         case 10:
            this.pattern = Pattern.compile(strings[29]);
            this.maxLength = 255;
            break;
         // Modes 11 and 12 share the same pattern and differ in their cap, 13 against 15
         // characters, and in their message.
         case 11:
            this.pattern = Pattern.compile(strings[37]);
            this.maxLength = 13;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[6]);
            break;
         case 12:
            this.pattern = Pattern.compile(strings[37]);
            this.maxLength = 15;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[24]);
            break;
         case 13:
            this.pattern = Pattern.compile(strings[15]);
            break;
         // Mode 14 upper-cases the fragment on insert but has no post filter. The post-filter path
         // of formatText therefore returns text unchanged; the same is true of mode 20.
         case 14:
            this.pattern = Pattern.compile(strings[15]);
            this.filter = this.createUpperCaseFilter();
            break;
         case 15:
            this.pattern = Pattern.compile(strings[46]);
            this.filter = new AmpersandFilter(this);
            break;
         case 16:
            this.pattern = Pattern.compile(strings[90]);
            this.maxLength = 255;
            break;
         case 17:
            this.pattern = Pattern.compile(strings[33]);
            this.maxLength = 255;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[83]);
            break;
         // Mode 18 has no pattern, so whatever PrefixFilter returns is accepted. The post filter
         // is a separate upper-case instance, not the insert filter.
         case 18:
            this.filter = new PrefixFilter(this);
            this.postFilter = this.createUpperCaseFilter();
            break;
         case 19:
            this.pattern = Pattern.compile(strings[82]);
            break;
         case 20:
            this.pattern = Pattern.compile(strings[82]);
            this.filter = this.createUpperCaseFilter();
            break;
         case 21:
            this.pattern = Pattern.compile(strings[38]);
            this.filter = new CompositeFilter(this);
            this.postFilter = new DotPairFormatter(this);
            this.maxLength = 14;
            break;
         case 22:
            this.pattern = Pattern.compile(strings[102]);
            this.filter = new LeadingFilter(this);
            this.allowPattern = Pattern.compile(strings[18]);
            this.maxLength = 15;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[45]);
            break;
         // Mode 23 uses only the pattern and allow pattern, with no formatter on either path.
         case 23:
            this.pattern = Pattern.compile(strings[58]);
            this.allowPattern = Pattern.compile(strings[39]);
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[69]);
            this.maxLength = 39;
            break;
         case 24:
            this.pattern = Pattern.compile(strings[75]);
            this.filter = new TrailingFilter(this);
            this.allowPattern = Pattern.compile(strings[80]);
            this.postFilter = new BracketFormatter(this);
            this.maxLength = 9;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[105]);
            break;
         case 25:
            this.pattern = Pattern.compile(strings[57]);
            this.filter = new SuffixFilter(this);
            this.allowPattern = Pattern.compile(strings[31]);
            this.postFilter = new SpacedDigitFormatter(this);
            this.maxLength = 14;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[113]);
            break;
         case 26:
            this.pattern = Pattern.compile(strings[27]);
            this.allowPattern = Pattern.compile(strings[71]);
            this.postFilter = new SwappedTextFormatter(this);
            this.maxLength = 17;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[40]);
            break;
         // Modes 27 and 63 build both regexes with buildPattern: the complete form for pattern and
         // the partial form for allowPattern. Their cap is Integer.MAX_VALUE, so the spliced text
         // is never cut.
         case 27:
            this.pattern = Pattern.compile(buildPattern(true, false));
            this.allowPattern = Pattern.compile(buildPattern(false, false));
            this.filter = this.createLowerCaseFilter();
            this.maxLength = Integer.MAX_VALUE;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[68]);
            break;
         case 28:
            this.pattern = Pattern.compile(strings[41]);
            this.allowPattern = Pattern.compile(strings[47]);
            this.filter = this.createUpperCaseFilter();
            this.maxLength = Integer.MAX_VALUE;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[44]);
            break;
         // Modes 29, 51, 52 and 56 share the same pattern, allow pattern and cap of 5. Only their
         // message differs, so getMode is the way to tell them apart.
         case 29:
            this.pattern = Pattern.compile(strings[0]);
            this.allowPattern = Pattern.compile(strings[10]);
            this.maxLength = 5;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[65]);
            break;
         // Mode 30 is the only mode whose pattern comes from MODE_30_PATTERN rather than the
         // table. It has the largest fixed cap, 42.
         case 30:
            this.pattern = Pattern.compile(MODE_30_PATTERN);
            this.allowPattern = Pattern.compile(strings[26]);
            this.filter = new PairFormatter(this);
            this.postFilter = new TrimmedTextFormatter(this);
            this.maxLength = 42;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[60]);
            break;
         case 31:
            this.pattern = Pattern.compile(strings[116]);
            this.allowPattern = Pattern.compile(strings[95]);
            this.postFilter = new EncodedFormatter(this);
            this.maxLength = 19;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[28]);
            break;
         case 32:
            this.pattern = Pattern.compile(strings[112]);
            this.allowPattern = Pattern.compile(strings[94]);
            this.postFilter = new TertiaryTextFormatter(this);
            this.maxLength = 17;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[84]);
            break;
         case 33:
            this.pattern = Pattern.compile(strings[5]);
            this.allowPattern = Pattern.compile(strings[89]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new AltTextFormatter(this);
            this.maxLength = 13;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[88]);
            break;
         case 34:
            this.pattern = Pattern.compile(strings[3]);
            this.allowPattern = Pattern.compile(strings[99]);
            this.postFilter = new ReverseTextFormatter(this);
            this.maxLength = 11;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[111]);
            break;
         case 35:
            this.pattern = Pattern.compile(strings[62]);
            this.allowPattern = Pattern.compile(strings[34]);
            this.filter = new SpaceFilter(this);
            this.postFilter = new LetterFormatter(this);
            this.maxLength = 11;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[73]);
            break;
         case 36:
            this.pattern = Pattern.compile(strings[115]);
            this.allowPattern = Pattern.compile(strings[25]);
            this.maxLength = 10;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[9]);
            break;
         case 37:
            this.pattern = Pattern.compile(strings[7]);
            this.allowPattern = Pattern.compile(strings[43]);
            this.postFilter = new QuaternaryTextFormatter(this);
            this.maxLength = 13;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[77]);
            break;
         case 38:
            this.pattern = Pattern.compile(strings[91]);
            this.allowPattern = Pattern.compile(strings[110]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new SecondaryTextFormatter(this);
            this.maxLength = 10;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[72]);
            break;
         case 39:
            this.pattern = Pattern.compile(strings[35]);
            this.allowPattern = Pattern.compile(strings[42]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new PrimaryTextFormatter(this);
            this.maxLength = 7;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[21]);
            break;
         case 40:
            this.pattern = Pattern.compile(strings[81]);
            this.allowPattern = Pattern.compile(strings[63]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new ForwardTextFormatter(this);
            this.maxLength = 20;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[19]);
            break;
         // Mode 41 uses the same pattern, allow pattern and cap as mode 24 but no filter or post
         // filter, so input is only checked, never reshaped.
         case 41:
            this.pattern = Pattern.compile(strings[75]);
            this.allowPattern = Pattern.compile(strings[80]);
            this.maxLength = 9;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[56]);
            break;
         case 42:
            this.pattern = Pattern.compile(strings[54]);
            this.allowPattern = Pattern.compile(strings[103]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new ParenFormatter(this);
            this.maxLength = 11;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[36]);
            break;
         case 43:
            this.pattern = Pattern.compile(strings[12]);
            this.allowPattern = Pattern.compile(strings[13]);
            this.maxLength = 11;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[70]);
            break;
         case 44:
            this.pattern = Pattern.compile(strings[50]);
            this.allowPattern = Pattern.compile(strings[85]);
            this.filter = new AbsoluteFormatter(this);
            this.maxLength = 13;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[53]);
            break;
         case 45:
            this.pattern = Pattern.compile(strings[66]);
            this.allowPattern = Pattern.compile(strings[48]);
            this.filter = this.createUpperCaseFilter();
            this.maxLength = 6;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[92]);
            break;
         // Modes 46, 47, 48 and 59 share their pattern, allow pattern and 4-character cap, and
         // differ only in their message.
         case 46:
            this.pattern = Pattern.compile(strings[59]);
            this.allowPattern = Pattern.compile(strings[96]);
            this.maxLength = 4;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[86]);
            break;
         case 47:
            this.pattern = Pattern.compile(strings[59]);
            this.allowPattern = Pattern.compile(strings[96]);
            this.maxLength = 4;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[22]);
            break;
         case 48:
            this.pattern = Pattern.compile(strings[59]);
            this.allowPattern = Pattern.compile(strings[96]);
            this.maxLength = 4;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[20]);
            break;
         case 49:
            this.pattern = Pattern.compile(strings[97]);
            this.allowPattern = Pattern.compile(strings[74]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new StripFormatter(this);
            this.maxLength = 7;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[11]);
            break;
         case 50:
            this.pattern = Pattern.compile(strings[107]);
            this.allowPattern = Pattern.compile(strings[8]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new DelimiterFormatter(this);
            this.maxLength = 7;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[51]);
            break;
         case 51:
            this.pattern = Pattern.compile(strings[0]);
            this.allowPattern = Pattern.compile(strings[10]);
            this.maxLength = 5;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[16]);
            break;
         case 52:
            this.pattern = Pattern.compile(strings[0]);
            this.allowPattern = Pattern.compile(strings[10]);
            this.maxLength = 5;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[67]);
            break;
         case 53:
            this.pattern = Pattern.compile(strings[104]);
            this.allowPattern = Pattern.compile(strings[79]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new DecimalFormatter(this);
            this.maxLength = 8;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[4]);
            break;
         case 54:
            this.pattern = Pattern.compile(strings[117]);
            this.allowPattern = Pattern.compile(strings[76]);
            this.maxLength = 10;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[14]);
            break;
         case 55:
            this.pattern = Pattern.compile(strings[2]);
            this.allowPattern = Pattern.compile(strings[109]);
            this.postFilter = new AlternateTextFormatter(this);
            this.maxLength = 9;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[61]);
            break;
         case 56:
            this.pattern = Pattern.compile(strings[0]);
            this.allowPattern = Pattern.compile(strings[10]);
            this.maxLength = 5;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[64]);
            break;
         case 57:
            this.pattern = Pattern.compile(strings[98]);
            this.allowPattern = Pattern.compile(strings[55]);
            this.filter = this.createUpperCaseFilter();
            this.postFilter = new VariantTextFormatter(this);
            this.maxLength = 38;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[87]);
            break;
         case 58:
            this.pattern = Pattern.compile(strings[93]);
            this.allowPattern = Pattern.compile(strings[17]);
            this.maxLength = 6;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[108]);
            break;
         case 59:
            this.pattern = Pattern.compile(strings[59]);
            this.allowPattern = Pattern.compile(strings[96]);
            this.maxLength = 4;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[23]);
            break;
         // Mode 60 reuses the message key of mode 44 but has its own pattern, filter and a cap of
         // 17.
         case 60:
            this.pattern = Pattern.compile(strings[100]);
            this.filter = new ChecksumDashFormatter(this);
            this.allowPattern = Pattern.compile(strings[114]);
            this.maxLength = 17;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[53]);
            break;
         case 61:
            this.pattern = Pattern.compile(strings[106]);
            this.allowPattern = Pattern.compile(strings[52]);
            this.filter = new FieldFilter(this);
            this.postFilter = new ChainFormatter(this);
            this.maxLength = 26;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[78]);
            break;
         // Mode 62 shares its message key with mode 17 but has no cap in practice and no allow
         // pattern.
         case 62:
            this.pattern = Pattern.compile(strings[1]);
            this.maxLength = Integer.MAX_VALUE;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[83]);
            break;
         case 63:
            this.pattern = Pattern.compile(buildPattern(true, true));
            this.allowPattern = Pattern.compile(buildPattern(false, true));
            this.filter = this.createLowerCaseFilter();
            this.maxLength = Integer.MAX_VALUE;
            this.message = LocalizedMessages.formatBundleCNoArgs(strings[68]);
            break;
         // Reached only by type 0 once the range check has run. All settings are already cleared,
         // so mode 0 accepts any input.
         default:
            this.mode = 0;
      }
   }

   public final int getMode() {
      return this.mode;
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getMaxLength() {
      return this.maxLength;
   }

   public final String getLastInput() {
      // Holds text only after a post-filter call in a mode that has a post filter; any formatText
      // call clears it.
      return this.lastInput;
   }

   // the digits of the text and the characters of others
   static String keep(String text, String others) {
      StringBuffer result = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (Character.isDigit(c) || others.indexOf(c) >= 0) {
            result.append(c);
         }
      }
      return result.toString();
   }

   // the letters and digits of the text
   static String keepLetters(String text) {
      // Letters and digits in the Unicode sense are kept and all else is dropped, so "a-1 b"
      // becomes "a1b".
      StringBuffer result = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         if (Character.isLetterOrDigit(text.charAt(i))) {
            result.append(text.charAt(i));
         }
      }
      return result.toString();
   }

   // the characters by groups of size, separated by a space
   static String group(String text, int size) {
      // size must be positive, since zero makes the capacity division throw ArithmeticException
      // even for empty text. For example, group("1234567", 3) gives "123 456 7", and a shorter
      // text than size comes back without spaces.
      StringBuffer result = new StringBuffer(text.length() + text.length() / size);
      for (int i = 0; i < text.length(); i++) {
         if (i > 0 && i % size == 0) {
            result.append(' ');
         }
         result.append(text.charAt(i));
      }
      return result.toString();
   }

   // the text between opening and closing, once
   static String wrap(String text, char opening, char closing) {
      // The check looks only at the two ends, so "(12)" is returned as is, while "(12" becomes
      // "((12)". Empty text is never wrapped.
      if (text.length() == 0 || (text.charAt(0) == opening && text.charAt(text.length() - 1) == closing)) {
         return text;
      }
      return opening + text + closing;
   }

   static {
      // Every table entry and every named string constant is decoded here, once, when the class
      // loads. strings is published only after all 122 entries are filled, so setMode never sees a
      // partly built table.
      String[] decoded = new String[122];
      ENCODED_FIRST = decode(toDecodeChars(""));
      ENCODED_SECOND = decode(toDecodeChars(""));
      ENCODED_THIRD = decode(toDecodeChars(""));
      MODE_30_PATTERN = decode(toDecodeChars(""));
      ENCODED_FOURTH = decode(toDecodeChars(""));
      ENCODED_FIFTH = decode(toDecodeChars(""));
      ENCODED_SIXTH = decode(toDecodeChars(""));
      REJECTED_VALUE = decode(toDecodeChars(""));
      decoded[0] = decode(toDecodeChars(""));
      decoded[1] = decode(toDecodeChars(""));
      decoded[2] = decode(toDecodeChars(""));
      decoded[3] = decode(toDecodeChars(""));
      decoded[4] = decode(toDecodeChars(""));
      decoded[5] = decode(toDecodeChars(""));
      decoded[6] = decode(toDecodeChars(""));
      decoded[7] = decode(toDecodeChars(""));
      decoded[8] = decode(toDecodeChars(""));
      decoded[9] = decode(toDecodeChars(""));
      decoded[10] = decode(toDecodeChars(""));
      decoded[11] = decode(toDecodeChars(""));
      decoded[12] = decode(toDecodeChars(""));
      decoded[13] = decode(toDecodeChars(""));
      decoded[14] = decode(toDecodeChars(""));
      decoded[15] = decode(toDecodeChars(""));
      decoded[16] = decode(toDecodeChars(""));
      decoded[17] = decode(toDecodeChars(""));
      decoded[18] = decode(toDecodeChars(""));
      decoded[19] = decode(toDecodeChars(""));
      decoded[20] = decode(toDecodeChars(""));
      decoded[21] = decode(toDecodeChars(""));
      decoded[22] = decode(toDecodeChars(""));
      decoded[23] = decode(toDecodeChars(""));
      decoded[24] = decode(toDecodeChars(""));
      decoded[25] = decode(toDecodeChars(""));
      decoded[26] = decode(toDecodeChars(""));
      decoded[27] = decode(toDecodeChars(""));
      decoded[28] = decode(toDecodeChars(""));
      decoded[29] = decode(toDecodeChars(""));
      decoded[30] = decode(toDecodeChars(""));
      decoded[31] = decode(toDecodeChars(""));
      decoded[32] = decode(toDecodeChars(""));
      decoded[33] = decode(toDecodeChars(""));
      decoded[34] = decode(toDecodeChars(""));
      decoded[35] = decode(toDecodeChars(""));
      decoded[36] = decode(toDecodeChars(""));
      decoded[37] = decode(toDecodeChars(""));
      decoded[38] = decode(toDecodeChars(""));
      decoded[39] = decode(toDecodeChars(""));
      decoded[40] = decode(toDecodeChars(""));
      decoded[41] = decode(toDecodeChars(""));
      decoded[42] = decode(toDecodeChars(""));
      decoded[43] = decode(toDecodeChars(""));
      decoded[44] = decode(toDecodeChars(""));
      decoded[45] = decode(toDecodeChars(""));
      decoded[46] = decode(toDecodeChars(""));
      decoded[47] = decode(toDecodeChars(""));
      decoded[48] = decode(toDecodeChars(""));
      decoded[49] = decode(toDecodeChars(""));
      decoded[50] = decode(toDecodeChars(""));
      decoded[51] = decode(toDecodeChars(""));
      decoded[52] = decode(toDecodeChars(""));
      decoded[53] = decode(toDecodeChars(""));
      decoded[54] = decode(toDecodeChars(""));
      decoded[55] = decode(toDecodeChars(""));
      decoded[56] = decode(toDecodeChars(""));
      decoded[57] = decode(toDecodeChars(""));
      decoded[58] = decode(toDecodeChars(""));
      decoded[59] = decode(toDecodeChars(""));
      decoded[60] = decode(toDecodeChars(""));
      decoded[61] = decode(toDecodeChars(""));
      decoded[62] = decode(toDecodeChars(""));
      decoded[63] = decode(toDecodeChars(""));
      decoded[64] = decode(toDecodeChars(""));
      decoded[65] = decode(toDecodeChars(""));
      decoded[66] = decode(toDecodeChars(""));
      decoded[67] = decode(toDecodeChars(""));
      decoded[68] = decode(toDecodeChars(""));
      decoded[69] = decode(toDecodeChars(""));
      decoded[70] = decode(toDecodeChars(""));
      decoded[71] = decode(toDecodeChars(""));
      decoded[72] = decode(toDecodeChars(""));
      decoded[73] = decode(toDecodeChars(""));
      decoded[74] = decode(toDecodeChars(""));
      decoded[75] = decode(toDecodeChars(""));
      decoded[76] = decode(toDecodeChars(""));
      decoded[77] = decode(toDecodeChars(""));
      decoded[78] = decode(toDecodeChars(""));
      decoded[79] = decode(toDecodeChars(""));
      decoded[80] = decode(toDecodeChars(""));
      decoded[81] = decode(toDecodeChars(""));
      decoded[82] = decode(toDecodeChars(""));
      decoded[83] = decode(toDecodeChars(""));
      decoded[84] = decode(toDecodeChars(""));
      decoded[85] = decode(toDecodeChars(""));
      decoded[86] = decode(toDecodeChars(""));
      decoded[87] = decode(toDecodeChars(""));
      decoded[88] = decode(toDecodeChars(""));
      decoded[89] = decode(toDecodeChars(""));
      decoded[90] = decode(toDecodeChars(""));
      decoded[91] = decode(toDecodeChars(""));
      decoded[92] = decode(toDecodeChars(""));
      decoded[93] = decode(toDecodeChars(""));
      decoded[94] = decode(toDecodeChars(""));
      decoded[95] = decode(toDecodeChars(""));
      decoded[96] = decode(toDecodeChars(""));
      decoded[97] = decode(toDecodeChars(""));
      decoded[98] = decode(toDecodeChars(""));
      decoded[99] = decode(toDecodeChars(""));
      decoded[100] = decode(toDecodeChars(""));
      decoded[101] = decode(toDecodeChars(""));
      decoded[102] = decode(toDecodeChars(""));
      decoded[103] = decode(toDecodeChars(""));
      decoded[104] = decode(toDecodeChars(""));
      decoded[105] = decode(toDecodeChars(""));
      decoded[106] = decode(toDecodeChars(""));
      decoded[107] = decode(toDecodeChars(""));
      decoded[108] = decode(toDecodeChars(""));
      decoded[109] = decode(toDecodeChars(""));
      decoded[110] = decode(toDecodeChars(""));
      decoded[111] = decode(toDecodeChars(""));
      decoded[112] = decode(toDecodeChars(""));
      decoded[113] = decode(toDecodeChars(""));
      decoded[114] = decode(toDecodeChars(""));
      decoded[115] = decode(toDecodeChars(""));
      decoded[116] = decode(toDecodeChars(""));
      decoded[117] = decode(toDecodeChars(""));
      decoded[118] = decode(toDecodeChars(""));
      decoded[119] = decode(toDecodeChars(""));
      decoded[120] = decode(toDecodeChars(""));
      decoded[121] = decode(toDecodeChars(""));
      strings = decoded;
      // Both slots start at -1, the same value formatText restores before each call.
      matchBounds = new int[]{-1, -1};
   }
}
