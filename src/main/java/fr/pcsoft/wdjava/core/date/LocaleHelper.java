/*
 * Translates between several ways of naming a language: numeric language ids with an optional
 * sub-language (country) id, compact indexes, java.util.Locale objects, Windows code page numbers,
 * charset names and localized labels. All methods are static, and the only shared state is the
 * STRINGS array, which is filled once when the class is initialized; every name-based lookup reads
 * it by fixed position, so no call order is needed. A locale goes through langIdForLocale into
 * indexForLanguage, and indexForLocale joins the two; an index comes back through languageForIndex
 * and subLanguageForIndex, whose results feed localeFor or messageForLanguage. codePageFromId,
 * codePageFromName and charsetNameForCodePage link language ids, charset names and code pages.
 * formatLocaleTable prints one of two five-column tables, chosen from the project settings,
 * keeping only the columns selected by bit flags.
 */
package fr.pcsoft.wdjava.core.date;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Correspondances entre identifiants de langue, locales Java, pages de code Windows et charsets.
 */
public class LocaleHelper implements CoreConstants {

   /**
    * Retourne la page de code Windows associée à l'identifiant de langue.
    * @param in_iLanguage L'identifiant de langue recherché.
    * @return La page de code Windows, 0 par défaut.
    */
   public static int codePageFromId(int in_iLanguage){
      // Code page par défaut
      int iCodePage = 0;
      // A plain switch maps the language id to a code page number. Any id with no case keeps the 0
      // set above, for example 0, a negative id, 3 or 7. Every value this switch can produce, 0
      // included, is also a case of charsetNameForCodePage. Chaining the two methods therefore
      // always gives a name taken from STRINGS, and never the system default that
      // charsetNameForCodePage uses for unknown numbers.
      switch(in_iLanguage){
         case 1:
            iCodePage = 178;
            break;
         // Ids 2, 25, 34 and 35 have no statements of their own, so they fall through to the
         // single assignment of 204. To give another id this value, add one more case label to
         // this group.
         case 2:
         case 25:
         case 34:
         case 35:
            iCodePage = 204;
            break;
         case 4:
            iCodePage = 134;
            break;
         // Twelve ids share the value 238, the largest group in the switch: 5, 14, 21, 24, 26, 27,
         // 28, 36, 43, 47, 55 and 67. For example, codePageFromId(47) returns 238, and
         // charsetNameForCodePage(238) then reads STRINGS[1084]. That is the same entry
         // codePageFromName compares against to return 238.
         case 5:
         case 14:
         case 21:
         case 24:
         case 26:
         case 27:
         case 28:
         case 36:
         case 43:
         case 47:
         case 55:
         case 67:
            iCodePage = 238;
            break;
         case 8:
            iCodePage = 161;
            break;
         case 13:
            iCodePage = 177;
            break;
         // Ids 17 and 18 get 128 and 129. codePageFromName maps STRINGS[1079] and STRINGS[1082]
         // back to these same two numbers, and charsetNameForCodePage reads those entries for
         // them.
         case 17:
            iCodePage = 128;
            break;
         case 18:
            iCodePage = 129;
            break;
         case 30:
            iCodePage = 222;
            break;
         case 31:
            iCodePage = 162;
            break;
         // Ids 37, 38 and 39 share 186. All three therefore end up at the same charset name,
         // STRINGS[1089], when passed through charsetNameForCodePage.
         case 37:
         case 38:
         case 39:
            iCodePage = 186;
            break;
         case 42:
            iCodePage = 163;
            break;
         // An unknown id quietly stays at 0, with no log. localeFor and charsetNameOrDefault
         // behave differently: they report unknown input through DebugLog.fail.
         default:
            break;
      }
      // The result is only a number. Nothing here checks that the JVM provides a charset for it;
      // charsetNameForCodePage does not check that either.
      return iCodePage;
   }
   
   // Chaînes chiffrées, déchiffrées au chargement de la classe.
   private static final String[] STRINGS = {
      /*    0 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   10 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   20 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   30 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   40 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   50 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   60 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   70 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   80 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*   90 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  100 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  110 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  120 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  130 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  140 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  150 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  160 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  170 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  180 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  190 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  200 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  210 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  220 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  230 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  240 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  250 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  260 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  270 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  280 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  290 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  300 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  310 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  320 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  330 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  340 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  350 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  360 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  370 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  380 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  390 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  400 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  410 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  420 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  430 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  440 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  450 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  460 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  470 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  480 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  490 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  500 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  510 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  520 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  530 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  540 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  550 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  560 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  570 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  580 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  590 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  600 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  610 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  620 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  630 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  640 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  650 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  660 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  670 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  680 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  690 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  700 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  710 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  720 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  730 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  740 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  750 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  760 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  770 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  780 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  790 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  800 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  810 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  820 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  830 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  840 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  850 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  860 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  870 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  880 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  890 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  900 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  910 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  920 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  930 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  940 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  950 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  960 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  970 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  980 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /*  990 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1000 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1010 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1020 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1030 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1040 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1050 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1060 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1070 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1080 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1090 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1100 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1110 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1120 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1130 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1140 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1150 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1160 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1170 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1180 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1190 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1200 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1210 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1220 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1230 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1240 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1250 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1260 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1270 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1280 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1290 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1300 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1310 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      /* 1320 */ decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))
   };
   
   /**
    * Retourne la page de code Windows associée au nom de charset.
    * @param in_sLanguage Le nom du charset (comparaison sans tenir compte de la casse).
    * @return La page de code, 127 si le nom est inconnu.
    */
   public static final int codePageFromName(String in_sLanguage){
      // Every test calls equalsIgnoreCase on the argument, so a null name throws
      // NullPointerException on this first test instead of reaching the default. The chain returns
      // at the first match, and its pairs of entry and number are the exact reverse of
      // charsetNameForCodePage for every case except 255. For example, a name equal to
      // STRINGS[1090] ignoring case returns 65001, and charsetNameForCodePage(65001) reads that
      // same entry. This reversal holds only while the fifteen tested entries differ from each
      // other ignoring case.
      if (in_sLanguage.equalsIgnoreCase(STRINGS[1081])) return 0;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1076])) return 178;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1089])) return 186;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1083])) return 134;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1080])) return 136;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1082])) return 129;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1084])) return 238;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1087])) return 161;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1088])) return 177;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1079])) return 128;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1090])) return 65001;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1078])) return 204;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1085])) return 222;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1077])) return 162;
      else if (in_sLanguage.equalsIgnoreCase(STRINGS[1086])) return 163;
      // A name that matches none of the fifteen entries reaches 127. 127 is not a case of
      // charsetNameForCodePage, so passing this result on to that method gives the JVM default
      // charset name.
      return 127; //Par défaut
   }
   
   /**
    * Retourne l'index associé à la langue d'une locale.
    * @param in_oLocale La locale recherchée.
    * @return L'index associé, 0 si inconnu.
    */
   public static int indexForLocale(Locale in_oLocale){
      // The locale is first reduced to a language id and then turned into an index with
      // sub-language 0. As a result, the five languages whose index depends on the country (4, 9,
      // 12, 22, 26) always take their default branch here. For example, Locale.US gives id 9 and
      // then index 3, not the 2 that indexForLanguage(9, 1) gives, and Locale.CANADA_FRENCH gives
      // 12 and then 5, not 9. An unrecognised locale gives -1, which indexForLanguage turns into
      // 0. A null locale throws NullPointerException inside langIdForLocale.
      return indexForLanguage(langIdForLocale(in_oLocale),0);
   }
   
   /**
    * Retourne le nom du charset associé au codepage passé en paramètre.
    * Note : Retourne la valeur par défaut si le charset associé n'existe pas ou si le code page n'existe pas.
    * 
    * @param in_iCodePage L'identifiant de la code page recherchée.
    * @param charsetDefaut Le charset retourné à défaut.
    * @return Le nom du charset.
    */
   public static final String charsetNameOrDefault(int in_iCodePage, String charsetDefaut){
      // Starting from the empty string gives every path a defined value at the fallback test
      // below. That includes key 1 and the unknown-key default.
      String sCharsetName="";
      // The keys here run from 1 to 14. They are not the code page numbers that codePageFromId and
      // charsetNameForCodePage work with, so values such as 0 or 204 from those methods land in
      // the default branch and are logged. Keys 4 and 5 have no case either and are treated like
      // any unknown key.
      switch(in_iCodePage){
         // Key 1 chooses no name, so it always ends with charsetDefaut. Unlike an unknown key, it
         // does not go through DebugLog.fail first.
         case 1:
            sCharsetName="";
            break;
         case 2:
            sCharsetName=STRINGS[1321];
            break;
         case 3:
            sCharsetName=STRINGS[1325];
            break;
         case 6:
            sCharsetName=STRINGS[1322];
            break;
         case 7:
            sCharsetName=STRINGS[1327];
            break;
         case 8:
            sCharsetName=STRINGS[1320];
            break;
         case 9:
            sCharsetName=STRINGS[1317];
            break;
         case 10:
            sCharsetName=STRINGS[1323];
            break;
         case 11:
            sCharsetName=STRINGS[1319];
            break;
         case 12:
            sCharsetName=STRINGS[1324];
            break;
         case 13:
            sCharsetName=STRINGS[1326];
            break;
         // Key 14 reads STRINGS[1328], the last of the 1329 entries of STRINGS. A new charset name
         // for another key needs a new entry at a new position in that array.
         case 14:
            sCharsetName=STRINGS[1328];
            break;
            
         // An unknown key is reported through DebugLog.fail with the message held in
         // STRINGS[1318]. If that call returns, sCharsetName is still empty, so the fallback below
         // supplies charsetDefaut.
         default:
            // code page inconnue
            DebugLog.fail(STRINGS[1318]);
            // Breaking here, instead of returning charsetDefaut directly, sends the unknown key
            // through the same fallback test as the known keys.
            break;
      }
      // Dans le cas où on ne pouvait trouver le charset associé
      if( sCharsetName.equals("") || !Charset.isSupported(sCharsetName))
         sCharsetName = charsetDefaut;
      // The fallback before this return first tests for an empty name; because the condition
      // short-circuits, Charset.isSupported only sees names this switch actually chose. A chosen
      // name that the running JVM does not provide is also replaced. The result is therefore
      // either a supported name from STRINGS or charsetDefaut exactly as passed, which is not
      // checked itself. For example, key 2 returns STRINGS[1321] when the JVM supports that
      // charset, and charsetDefaut otherwise.
      return sCharsetName;
   }
   
   /**
    * Retourne la locale associée à un langage et à une sous-langue.
    * @param in_iLanguage L'identifiant du langage.
    * @param in_iCountry L'identifiant de la sous-langue.
    * @return L'objet Locale correspondant.
    */
   public static Locale localeFor(int in_iLanguage, int in_iCountry){
      // The local is declared without a value, and every case, the default included, assigns it
      // before its break. The compiler's definite-assignment check therefore guarantees that a
      // Locale is always returned, never null.
      Locale oLocale;
      // Language ids follow the same numbering that langIdForLocale returns and languageForIndex
      // produces. The country id matters only for ids 4, 9, 12, 22 and 26 and is ignored by every
      // other case. The new Locale(language, country) constructor lowercases the language and
      // uppercases the country, so the returned locale may differ in case from the STRINGS entries
      // it was built from.
      switch(in_iLanguage){
         // Ids 1 and 89 build their locales from the same language entry, STRINGS[36]. They differ
         // only in the country entry: STRINGS[73] for id 1, STRINGS[43] for id 89.
         case 1:
            // Most ids build their locale from a language entry and a country entry read at fixed
            // positions in STRINGS. Reordering or removing entries of that array would silently
            // change the locales returned here. The same positions are also compared in
            // langIdForLocale.
            oLocale = new Locale(STRINGS[36],STRINGS[73]);
            break;
         case 2:
            oLocale = new Locale(STRINGS[12],STRINGS[18]);
            break;
         case 3:
            oLocale = new Locale(STRINGS[26],STRINGS[45]);
            break;
         // For Chinese, country 1 gives Locale.TRADITIONAL_CHINESE, and every other country, 0
         // included, gives Locale.SIMPLIFIED_CHINESE. indexForLanguage and messageForLanguage
         // split id 4 on the same country value; the two indexes are 22 and 23.
         case 4:
            switch(in_iCountry){
               case 1:
                  oLocale = Locale.TRADITIONAL_CHINESE;
                  break;
               default:
                  oLocale = Locale.SIMPLIFIED_CHINESE;
                  break;
            }
            break;
         case 5:
            oLocale = new Locale(STRINGS[59],STRINGS[40]);
            break;
         case 6:
            oLocale = new Locale(STRINGS[29],STRINGS[77]);
            break;
         // Id 7 returns the constant Locale.GERMAN, which carries a language but no country,
         // unlike the pairs built from STRINGS. langIdForLocale tests for this exact constant and
         // maps it back to 7.
         case 7:
            oLocale = Locale.GERMAN;
            break;
         case 8:
            oLocale = new Locale(STRINGS[62],STRINGS[80]);
            break;
         // English splits three ways. Country 1 gives Locale.US; countries 3 and 6 share one
         // locale built from STRINGS[34] and STRINGS[39]; every other country, 0 included, gives
         // Locale.UK. indexForLanguage keeps 3 and 6 apart as indexes 4 and 30, even though both
         // lead to the same locale here. langIdForLocale returns 9 for Locale.US and Locale.UK,
         // and it also compares getCountry() with the same STRINGS[39].
         case 9:
            switch(in_iCountry){
               case 1:
                  oLocale = Locale.US;
                  break;
               case 3:
               case 6:
                  oLocale = new Locale(STRINGS[34],STRINGS[39]);
                  break;
               default:
                  oLocale = Locale.UK;
                  break;
            }
            break;
         case 10:
            oLocale = new Locale(STRINGS[79],STRINGS[45]);
            break;
         case 11:
            oLocale = new Locale(STRINGS[30],STRINGS[68]);
            break;
         // For French, only country 3 gives Locale.CANADA_FRENCH; every other country gives the
         // language-only Locale.FRENCH. Both constants are among the three that langIdForLocale
         // maps back to 12.
         case 12:
            switch (in_iCountry) {
               case 3:
                  oLocale = Locale.CANADA_FRENCH;
                  break;
               default:
                  oLocale = Locale.FRENCH;
                  break;
            }
            break;
         case 13:
            oLocale = new Locale(STRINGS[50],STRINGS[11]);
            break;
         case 14:
            oLocale = new Locale(STRINGS[3],STRINGS[47]);
            break;
         case 15:
            oLocale = new Locale(STRINGS[32],STRINGS[31]);
            break;
         // Ids 16, 17 and 18 return the language-only constants Locale.ITALIAN, Locale.JAPANESE
         // and Locale.KOREAN. langIdForLocale tests for each of these constants with equals and
         // maps it back to its id.
         case 16:
            oLocale = Locale.ITALIAN;
            break;
         case 17:
            oLocale = Locale.JAPANESE;
            break;
         case 18:
            oLocale = Locale.KOREAN;
            break;
         case 19:
            oLocale = new Locale(STRINGS[16],STRINGS[64]);
            break;
         case 20:
            oLocale = new Locale(STRINGS[48],STRINGS[70]);
            break;
         case 21:
            oLocale = new Locale(STRINGS[55],STRINGS[44]);
            break;
         // Both branches share the language entry STRINGS[53] and differ only in the country:
         // STRINGS[63] for country 1, STRINGS[7] otherwise. langIdForLocale returns 22 on the
         // language entry STRINGS[53] alone, without looking at the country.
         case 22:
            switch(in_iCountry){
               case 1:
                  oLocale = new Locale(STRINGS[53],STRINGS[63]);
                  break;
               default:
                  oLocale = new Locale(STRINGS[53],STRINGS[7]);
                  break;
            }
            break;
         case 24:
            oLocale = new Locale(STRINGS[15],STRINGS[21]);
            break;
         case 25:
            oLocale = new Locale(STRINGS[58],STRINGS[24]);
            break;
         // Id 26 is the only id where the country changes the language entry itself. Countries 2
         // and 3 use STRINGS[4] with STRINGS[60]; any other country uses STRINGS[66] with
         // STRINGS[71]. indexForLanguage gives index 36 for countries 2 and 3, and
         // subLanguageForIndex(36) returns 2. The index path therefore selects the first branch
         // again.
         case 26:
            switch(in_iCountry){
               case 2:
               case 3:
                  oLocale = new Locale(STRINGS[4],STRINGS[60]);
                  break;
               default:
                  oLocale = new Locale(STRINGS[66],STRINGS[71]);
                  break;
            }
            break;
         case 27:
            oLocale = new Locale(STRINGS[35],STRINGS[13]);
            break;
         case 28:
            oLocale = new Locale(STRINGS[25],STRINGS[42]);
            break;
         case 29:
            oLocale = new Locale(STRINGS[1],STRINGS[74]);
            break;
         case 30:
            oLocale = new Locale(STRINGS[56],STRINGS[83]);
            break;
         case 31:
            oLocale = new Locale(STRINGS[54],STRINGS[82]);
            break;
         case 33:
            oLocale = new Locale(STRINGS[65],STRINGS[6]);
            break;
         case 34:
            oLocale = new Locale(STRINGS[69],STRINGS[78]);
            break;
         case 35:
            oLocale = new Locale(STRINGS[67],STRINGS[14]);
            break;
         case 36:
            oLocale = new Locale(STRINGS[46],STRINGS[72]);
            break;
         case 37:
            oLocale = new Locale(STRINGS[33],STRINGS[75]);
            break;
         case 38:
            oLocale = new Locale(STRINGS[27],STRINGS[8]);
            break;
         case 39:
            oLocale = new Locale(STRINGS[9],STRINGS[10]);
            break;
         case 42:
            oLocale = new Locale(STRINGS[81],STRINGS[52]);
            break;
         case 43:
            oLocale = new Locale(STRINGS[0],STRINGS[38]);
            break;
         case 47:
            oLocale = new Locale(STRINGS[76],STRINGS[41]);
            break;
         case 54:
            oLocale = new Locale(STRINGS[57],STRINGS[22]);
            break;
         case 55:
            oLocale = new Locale(STRINGS[61],STRINGS[2]);
            break;
         case 57:
            oLocale = new Locale(STRINGS[17],STRINGS[19]);
            break;
         case 67:
            oLocale = new Locale(STRINGS[23],STRINGS[49]);
            break;
         case 69:
            oLocale = new Locale(STRINGS[5],STRINGS[20]);
            break;
         case 70:
            oLocale = new Locale(STRINGS[37],STRINGS[51]);
            break;
         case 89:
            oLocale = new Locale(STRINGS[36],STRINGS[43]);
            break;
            
         // Ids with no case, such as 0, 23, 32, 40 or 41, are reported through DebugLog.fail. The
         // id is appended to STRINGS[28] by string concatenation, so localeFor(23, 0) logs that
         // prefix followed by 23. If the call returns, Locale.UK is used, which is also what
         // English gives for an unmatched country.
         default:         
            DebugLog.fail(STRINGS[28] + (in_iLanguage));
            oLocale = Locale.UK;
            break;
      }
      return oLocale;
   }
   
   /**
    * Retourne la table des locales supportées (5 colonnes par ligne) pour le framework US.
    */
   public static final String[][] localeTable(){
      // A new two-level array is built on every call, so a caller may change rows of the result
      // without affecting later calls; the strings themselves are shared entries of STRINGS. Each
      // row has five entries, and the fifth is often the literal "", which formatLocaleTable still
      // prints as an empty field. The first and last rows are identical to those of
      // localeTableNonUs. Many middle rows share columns 1 to 4 with a row of the other table but
      // differ in column 0 and in position; one example is the row ending with STRINGS[22],
      // STRINGS[851], STRINGS[112], STRINGS[896].
      return new String[][]{
            {STRINGS[557], STRINGS[225], STRINGS[132], STRINGS[439], ""},
            {STRINGS[1147], STRINGS[740], STRINGS[448], STRINGS[403], ""},
            {STRINGS[1208], STRINGS[42], STRINGS[679], STRINGS[410], ""},
            {STRINGS[1250], STRINGS[351], STRINGS[999], STRINGS[168], STRINGS[514]},
            {STRINGS[1239], STRINGS[746], STRINGS[797], STRINGS[406], ""},
            {STRINGS[1223], STRINGS[428], STRINGS[651], STRINGS[191], STRINGS[361]},
            {STRINGS[641], STRINGS[194], STRINGS[687], STRINGS[1021], STRINGS[1010]},
            {STRINGS[1018], STRINGS[774], STRINGS[507], STRINGS[905], ""},
            {STRINGS[1132], STRINGS[932], STRINGS[659], STRINGS[344], ""},
            {STRINGS[1168], STRINGS[716], STRINGS[440], STRINGS[960], ""},
            {STRINGS[1134], STRINGS[155], STRINGS[738], STRINGS[565], ""},
            {STRINGS[1114], STRINGS[38], STRINGS[376], STRINGS[500], ""},
            {STRINGS[501], STRINGS[616], STRINGS[849], STRINGS[869], STRINGS[211]},
            {STRINGS[1109], STRINGS[39], STRINGS[806], STRINGS[1038], ""},
            {STRINGS[1207], STRINGS[947], STRINGS[86], STRINGS[295], ""},
            {STRINGS[1128], STRINGS[617], STRINGS[458], STRINGS[962], ""},
            {STRINGS[643], STRINGS[472], STRINGS[674], STRINGS[491], ""},
            {STRINGS[1263], STRINGS[247], STRINGS[725], STRINGS[945], STRINGS[514]},
            {STRINGS[152], STRINGS[20], STRINGS[1022], STRINGS[523], STRINGS[1015]},
            {STRINGS[1191], STRINGS[988], STRINGS[171], STRINGS[542], ""},
            {STRINGS[1126], STRINGS[14], STRINGS[819], STRINGS[863], STRINGS[900]},
            {STRINGS[1182], STRINGS[279], STRINGS[577], STRINGS[987], ""},
            {STRINGS[856], STRINGS[153], STRINGS[473], STRINGS[598], ""},
            {STRINGS[1256], STRINGS[831], STRINGS[100], STRINGS[693], ""},
            {STRINGS[1189], STRINGS[576], STRINGS[963], STRINGS[255], ""},
            {STRINGS[1101], STRINGS[233], STRINGS[190], STRINGS[609], ""},
            {STRINGS[1228], STRINGS[912], STRINGS[105], STRINGS[917], ""},
            {STRINGS[1229], STRINGS[422], STRINGS[610], STRINGS[1053], STRINGS[211]},
            {STRINGS[1238], STRINGS[755], STRINGS[583], STRINGS[381], STRINGS[885]},
            {STRINGS[546], STRINGS[331], STRINGS[695], STRINGS[510], ""},
            {STRINGS[1175], STRINGS[261], STRINGS[165], STRINGS[982], STRINGS[365]},
            {STRINGS[1218], STRINGS[63], STRINGS[814], STRINGS[848], STRINGS[170]},
            {STRINGS[1222], STRINGS[513], STRINGS[531], STRINGS[409], ""},
            {STRINGS[1100], STRINGS[645], STRINGS[244], STRINGS[110], ""},
            {STRINGS[1094], STRINGS[18], STRINGS[282], STRINGS[399], STRINGS[147]},
            {STRINGS[1245], STRINGS[929], STRINGS[354], STRINGS[509], ""},
            {STRINGS[424], STRINGS[172], STRINGS[305], STRINGS[682], ""},
            {STRINGS[264], STRINGS[567], STRINGS[508], STRINGS[178], STRINGS[1010]},
            {STRINGS[1226], STRINGS[744], STRINGS[173], STRINGS[468], ""},
            {STRINGS[1133], STRINGS[881], STRINGS[442], STRINGS[668], ""},
            {STRINGS[235], STRINGS[792], STRINGS[311], STRINGS[213], ""},
            {STRINGS[1115], STRINGS[441], STRINGS[335], STRINGS[1056], ""},
            {STRINGS[1241], STRINGS[362], STRINGS[503], STRINGS[808], ""},
            {STRINGS[1125], STRINGS[391], STRINGS[954], STRINGS[470], ""},
            {STRINGS[1166], STRINGS[200], STRINGS[685], STRINGS[158], ""},
            {STRINGS[1161], STRINGS[266], STRINGS[145], STRINGS[195], STRINGS[777]},
            {STRINGS[1151], STRINGS[603], STRINGS[1058], STRINGS[310], ""},
            {STRINGS[1183], STRINGS[421], STRINGS[372], STRINGS[564], ""},
            {STRINGS[1180], STRINGS[1074], STRINGS[238], STRINGS[873], ""},
            {STRINGS[1154], STRINGS[258], STRINGS[236], STRINGS[614], ""},
            {STRINGS[408], STRINGS[1063], STRINGS[877], STRINGS[232], ""},
            {STRINGS[1219], STRINGS[1046], STRINGS[757], STRINGS[274], ""},
            {STRINGS[1210], STRINGS[300], STRINGS[626], STRINGS[817], ""},
            {STRINGS[459], STRINGS[226], STRINGS[826], STRINGS[1029], ""},
            {STRINGS[1174], STRINGS[60], STRINGS[162], STRINGS[340], STRINGS[885]},
            {STRINGS[401], STRINGS[846], STRINGS[314], STRINGS[482], ""},
            {STRINGS[804], STRINGS[1075], STRINGS[952], STRINGS[534], STRINGS[211]},
            {STRINGS[1107], STRINGS[1070], STRINGS[949], STRINGS[544], STRINGS[838]},
            {STRINGS[1255], STRINGS[40], STRINGS[916], STRINGS[847], STRINGS[624]},
            {STRINGS[944], STRINGS[1071], STRINGS[107], STRINGS[1059], ""},
            {STRINGS[1185], STRINGS[77], STRINGS[874], STRINGS[581], ""},
            {STRINGS[985], STRINGS[205], STRINGS[119], STRINGS[432], ""},
            {STRINGS[1124], STRINGS[749], STRINGS[608], STRINGS[986], ""},
            {STRINGS[1224], STRINGS[164], STRINGS[474], STRINGS[925], ""},
            {STRINGS[1127], STRINGS[653], STRINGS[427], STRINGS[286], ""},
            {STRINGS[1232], STRINGS[649], STRINGS[894], STRINGS[807], STRINGS[514]},
            {STRINGS[239], STRINGS[852], STRINGS[794], STRINGS[702], ""},
            {STRINGS[1197], STRINGS[843], STRINGS[621], STRINGS[722], ""},
            {STRINGS[1120], STRINGS[991], STRINGS[556], STRINGS[958], STRINGS[514]},
            {STRINGS[1261], STRINGS[75], STRINGS[455], STRINGS[342], STRINGS[639]},
            {STRINGS[1163], STRINGS[908], STRINGS[532], STRINGS[681], ""},
            {STRINGS[1157], STRINGS[129], STRINGS[1055], STRINGS[893], ""},
            {STRINGS[1144], STRINGS[1019], STRINGS[990], STRINGS[1009], ""},
            {STRINGS[1148], STRINGS[1025], STRINGS[768], STRINGS[139], ""},
            {STRINGS[1140], STRINGS[68], STRINGS[330], STRINGS[371], ""},
            {STRINGS[818], STRINGS[186], STRINGS[133], STRINGS[730], ""},
            {STRINGS[1205], STRINGS[388], STRINGS[301], STRINGS[861], ""},
            {STRINGS[1110], STRINGS[157], STRINGS[196], STRINGS[280], ""},
            {STRINGS[1113], STRINGS[753], STRINGS[770], STRINGS[210], ""},
            {STRINGS[149], STRINGS[676], STRINGS[705], STRINGS[1035], ""},
            {STRINGS[1141], STRINGS[150], STRINGS[334], STRINGS[494], ""},
            {STRINGS[1264], STRINGS[2], STRINGS[704], STRINGS[380], ""},
            {STRINGS[1142], STRINGS[116], STRINGS[181], STRINGS[766], ""},
            {STRINGS[633], STRINGS[131], STRINGS[227], STRINGS[471], ""},
            {STRINGS[891], STRINGS[243], STRINGS[910], STRINGS[325], ""},
            {STRINGS[1130], STRINGS[80], STRINGS[339], STRINGS[781], STRINGS[838]},
            {STRINGS[1193], STRINGS[1039], STRINGS[252], STRINGS[499], ""},
            {STRINGS[1158], STRINGS[938], STRINGS[480], STRINGS[359], ""},
            {STRINGS[370], STRINGS[347], STRINGS[407], STRINGS[930], ""},
            {STRINGS[662], STRINGS[805], STRINGS[590], STRINGS[202], ""},
            {STRINGS[125], STRINGS[101], STRINGS[694], STRINGS[219], ""},
            {STRINGS[1167], STRINGS[572], STRINGS[601], STRINGS[250], ""},
            {STRINGS[1214], STRINGS[320], STRINGS[332], STRINGS[886], ""},
            {STRINGS[1187], STRINGS[447], STRINGS[434], STRINGS[622], ""},
            {STRINGS[914], STRINGS[562], STRINGS[994], STRINGS[901], ""},
            {STRINGS[1235], STRINGS[928], STRINGS[737], STRINGS[231], ""},
            {STRINGS[1212], STRINGS[690], STRINGS[182], STRINGS[779], ""},
            {STRINGS[1136], STRINGS[833], STRINGS[902], STRINGS[793], STRINGS[273]},
            {STRINGS[1068], STRINGS[1032], STRINGS[275], STRINGS[860], ""},
            {STRINGS[528], STRINGS[764], STRINGS[969], STRINGS[346], STRINGS[777]},
            {STRINGS[1179], STRINGS[47], STRINGS[604], STRINGS[126], STRINGS[888]},
            {STRINGS[1145], STRINGS[31], STRINGS[735], STRINGS[909], STRINGS[710]},
            {STRINGS[1122], STRINGS[19], STRINGS[842], STRINGS[1061], STRINGS[154]},
            {STRINGS[1236], STRINGS[241], STRINGS[515], STRINGS[460], ""},
            {STRINGS[1129], STRINGS[6], STRINGS[568], STRINGS[899], STRINGS[326]},
            {STRINGS[1159], STRINGS[822], STRINGS[302], STRINGS[820], ""},
            {STRINGS[328], STRINGS[615], STRINGS[269], STRINGS[584], STRINGS[514]},
            {STRINGS[1234], STRINGS[836], STRINGS[541], STRINGS[721], STRINGS[931]},
            {STRINGS[1248], STRINGS[709], STRINGS[97], STRINGS[392], ""},
            {STRINGS[1165], STRINGS[11], STRINGS[823], STRINGS[389], STRINGS[313]},
            {STRINGS[1190], STRINGS[922], STRINGS[778], STRINGS[821], STRINGS[273]},
            {STRINGS[1149], STRINGS[750], STRINGS[628], STRINGS[953], ""},
            {STRINGS[1257], STRINGS[1042], STRINGS[880], STRINGS[970], STRINGS[414]},
            {STRINGS[263], STRINGS[771], STRINGS[433], STRINGS[936], ""},
            {STRINGS[1131], STRINGS[689], STRINGS[752], STRINGS[1004], STRINGS[514]},
            {STRINGS[415], STRINGS[708], STRINGS[940], STRINGS[535], STRINGS[485]},
            {STRINGS[1048], STRINGS[394], STRINGS[996], STRINGS[187], ""},
            {STRINGS[995], STRINGS[419], STRINGS[123], STRINGS[469], ""},
            {STRINGS[1227], STRINGS[179], STRINGS[1050], STRINGS[512], STRINGS[635]},
            {STRINGS[1231], STRINGS[1049], STRINGS[156], STRINGS[631], STRINGS[635]},
            {STRINGS[1262], STRINGS[553], STRINGS[865], STRINGS[357], STRINGS[514]},
            {STRINGS[1103], STRINGS[249], STRINGS[596], STRINGS[111], STRINGS[485]},
            {STRINGS[1213], STRINGS[463], STRINGS[549], STRINGS[457], ""},
            {STRINGS[1196], STRINGS[8], STRINGS[177], STRINGS[436], STRINGS[363]},
            {STRINGS[1206], STRINGS[745], STRINGS[811], STRINGS[1014], STRINGS[514]},
            {STRINGS[323], STRINGS[879], STRINGS[93], STRINGS[276], ""},
            {STRINGS[1252], STRINGS[375], STRINGS[127], STRINGS[298], ""},
            {STRINGS[1220], STRINGS[1020], STRINGS[204], STRINGS[839], STRINGS[514]},
            {STRINGS[978], STRINGS[882], STRINGS[397], STRINGS[505], ""},
            {STRINGS[1162], STRINGS[10], STRINGS[1060], STRINGS[288], STRINGS[417]},
            {STRINGS[223], STRINGS[128], STRINGS[146], STRINGS[800], ""},
            {STRINGS[1170], STRINGS[712], STRINGS[1040], STRINGS[965], STRINGS[777]},
            {STRINGS[1096], STRINGS[41], STRINGS[983], STRINGS[130], STRINGS[90]},
            {STRINGS[787], STRINGS[319], STRINGS[997], STRINGS[488], ""},
            {STRINGS[456], STRINGS[993], STRINGS[558], STRINGS[242], ""},
            {STRINGS[1117], STRINGS[144], STRINGS[197], STRINGS[824], ""},
            {STRINGS[383], STRINGS[230], STRINGS[875], STRINGS[667], ""},
            {STRINGS[796], STRINGS[224], STRINGS[717], STRINGS[454], ""},
            {STRINGS[1171], STRINGS[858], STRINGS[135], STRINGS[1024], ""},
            {STRINGS[1195], STRINGS[315], STRINGS[868], STRINGS[166], ""},
            {STRINGS[462], STRINGS[981], STRINGS[449], STRINGS[607], ""},
            {STRINGS[1102], STRINGS[559], STRINGS[700], STRINGS[212], STRINGS[514]},
            {STRINGS[1249], STRINGS[385], STRINGS[887], STRINGS[580], ""},
            {STRINGS[402], STRINGS[654], STRINGS[783], STRINGS[870], ""},
            {STRINGS[1216], STRINGS[790], STRINGS[537], STRINGS[322], ""},
            {STRINGS[1119], STRINGS[291], STRINGS[317], STRINGS[775], ""},
            {STRINGS[1194], STRINGS[543], STRINGS[591], STRINGS[527], STRINGS[416]},
            {STRINGS[972], STRINGS[961], STRINGS[1072], STRINGS[1043], ""},
            {STRINGS[1215], STRINGS[798], STRINGS[217], STRINGS[657], ""},
            {STRINGS[1152], STRINGS[731], STRINGS[120], STRINGS[637], STRINGS[294]},
            {STRINGS[1041], STRINGS[941], STRINGS[756], STRINGS[582], ""},
            {STRINGS[1104], STRINGS[663], STRINGS[933], STRINGS[724], STRINGS[514]},
            {STRINGS[259], STRINGS[570], STRINGS[713], STRINGS[878], STRINGS[1010]},
            {STRINGS[857], STRINGS[889], STRINGS[666], STRINGS[561], ""},
            {STRINGS[1156], STRINGS[163], STRINGS[498], STRINGS[492], ""},
            {STRINGS[751], STRINGS[656], STRINGS[393], STRINGS[251], ""},
            {STRINGS[1217], STRINGS[248], STRINGS[943], STRINGS[934], ""},
            {STRINGS[1251], STRINGS[64], STRINGS[1012], STRINGS[293], STRINGS[211]},
            {STRINGS[1173], STRINGS[638], STRINGS[984], STRINGS[138], ""},
            {STRINGS[1116], STRINGS[143], STRINGS[108], STRINGS[478], ""},
            {STRINGS[946], STRINGS[840], STRINGS[148], STRINGS[911], ""},
            {STRINGS[260], STRINGS[206], STRINGS[265], STRINGS[1057], ""},
            {STRINGS[1112], STRINGS[229], STRINGS[98], STRINGS[142], ""},
            {STRINGS[425], STRINGS[303], STRINGS[450], STRINGS[588], ""},
            {STRINGS[1098], STRINGS[483], STRINGS[312], STRINGS[476], ""},
            {STRINGS[1240], STRINGS[1052], STRINGS[160], STRINGS[921], ""},
            {STRINGS[1150], STRINGS[70], STRINGS[652], STRINGS[88], STRINGS[365]},
            {STRINGS[175], STRINGS[169], STRINGS[299], STRINGS[115], STRINGS[514]},
            {STRINGS[975], STRINGS[51], STRINGS[845], STRINGS[630], STRINGS[256]},
            {STRINGS[1188], STRINGS[167], STRINGS[767], STRINGS[343], ""},
            {STRINGS[1177], STRINGS[1013], STRINGS[104], STRINGS[855], STRINGS[514]},
            {STRINGS[113], STRINGS[490], STRINGS[810], STRINGS[573], ""},
            {STRINGS[1242], STRINGS[827], STRINGS[254], STRINGS[939], ""},
            {STRINGS[762], STRINGS[599], STRINGS[92], STRINGS[692], ""},
            {STRINGS[1172], STRINGS[386], STRINGS[585], STRINGS[504], ""},
            {STRINGS[502], STRINGS[193], STRINGS[99], STRINGS[761], ""},
            {STRINGS[595], STRINGS[423], STRINGS[453], STRINGS[431], ""},
            {STRINGS[1143], STRINGS[44], STRINGS[246], STRINGS[281], STRINGS[484]},
            {STRINGS[1062], STRINGS[7], STRINGS[670], STRINGS[176], STRINGS[1010]},
            {STRINGS[1199], STRINGS[479], STRINGS[959], STRINGS[355], ""},
            {STRINGS[743], STRINGS[1030], STRINGS[413], STRINGS[661], STRINGS[514]},
            {STRINGS[1146], STRINGS[592], STRINGS[697], STRINGS[122], ""},
            {STRINGS[1184], STRINGS[21], STRINGS[718], STRINGS[348], STRINGS[416]},
            {STRINGS[1099], STRINGS[24], STRINGS[307], STRINGS[1026], STRINGS[485]},
            {STRINGS[974], STRINGS[1047], STRINGS[203], STRINGS[290], ""},
            {STRINGS[1106], STRINGS[719], STRINGS[884], STRINGS[1000], ""},
            {STRINGS[1233], STRINGS[720], STRINGS[277], STRINGS[904], ""},
            {STRINGS[1178], STRINGS[593], STRINGS[563], STRINGS[134], ""},
            {STRINGS[1259], STRINGS[218], STRINGS[496], STRINGS[188], ""},
            {STRINGS[1203], STRINGS[951], STRINGS[497], STRINGS[374], ""},
            {STRINGS[1198], STRINGS[655], STRINGS[426], STRINGS[758], ""},
            {STRINGS[671], STRINGS[640], STRINGS[966], STRINGS[736], ""},
            {STRINGS[1138], STRINGS[220], STRINGS[675], STRINGS[341], STRINGS[273]},
            {STRINGS[1209], STRINGS[600], STRINGS[897], STRINGS[382], STRINGS[1010]},
            {STRINGS[1164], STRINGS[73], STRINGS[461], STRINGS[765], STRINGS[514]},
            {STRINGS[1097], STRINGS[267], STRINGS[446], STRINGS[660], ""},
            {STRINGS[1202], STRINGS[539], STRINGS[691], STRINGS[830], STRINGS[294]},
            {STRINGS[1005], STRINGS[1066], STRINGS[854], STRINGS[189], ""},
            {STRINGS[530], STRINGS[72], STRINGS[579], STRINGS[841], ""},
            {STRINGS[1204], STRINGS[589], STRINGS[367], STRINGS[207], STRINGS[777]},
            {STRINGS[1176], STRINGS[358], STRINGS[497], STRINGS[374], STRINGS[211]},
            {STRINGS[1160], STRINGS[13], STRINGS[489], STRINGS[587], STRINGS[569]},
            {STRINGS[1137], STRINGS[405], STRINGS[892], STRINGS[714], STRINGS[632]},
            {STRINGS[1192], STRINGS[536], STRINGS[506], STRINGS[1064], ""},
            {STRINGS[1139], STRINGS[644], STRINGS[336], STRINGS[521], STRINGS[514]},
            {STRINGS[1265], STRINGS[22], STRINGS[851], STRINGS[112], STRINGS[896]},
            {STRINGS[1095], STRINGS[627], STRINGS[292], STRINGS[209], ""},
            {STRINGS[1243], STRINGS[477], STRINGS[726], STRINGS[85], STRINGS[514]},
            {STRINGS[1258], STRINGS[45], STRINGS[812], STRINGS[136], ""},
            {STRINGS[650], STRINGS[816], STRINGS[898], STRINGS[481], ""},
            {STRINGS[1260], STRINGS[815], STRINGS[437], STRINGS[185], ""},
            {STRINGS[1093], STRINGS[43], STRINGS[920], STRINGS[773], STRINGS[514]},
            {STRINGS[1028], STRINGS[634], STRINGS[467], STRINGS[350], STRINGS[211]},
            {STRINGS[1153], STRINGS[606], STRINGS[976], STRINGS[91], STRINGS[365]},
            {STRINGS[1044], STRINGS[883], STRINGS[349], STRINGS[368], ""},
            {STRINGS[1266], STRINGS[74], STRINGS[853], STRINGS[253], STRINGS[345]},
            {STRINGS[1244], STRINGS[866], STRINGS[161], STRINGS[308], ""},
            {STRINGS[1267], STRINGS[795], STRINGS[520], STRINGS[727], STRINGS[514]},
            {STRINGS[1181], STRINGS[834], STRINGS[429], STRINGS[466], STRINGS[942]},
            {STRINGS[1118], STRINGS[664], STRINGS[1069], STRINGS[516], ""},
            {STRINGS[1186], STRINGS[788], STRINGS[989], STRINGS[1054], ""},
            {STRINGS[1108], STRINGS[83], STRINGS[895], STRINGS[956], STRINGS[289]},
            {STRINGS[262], STRINGS[1017], STRINGS[829], STRINGS[364], STRINGS[1010]},
            {STRINGS[525], STRINGS[215], STRINGS[754], STRINGS[594], ""},
            {STRINGS[278], STRINGS[801], STRINGS[907], STRINGS[707], ""},
            {STRINGS[511], STRINGS[980], STRINGS[1033], STRINGS[366], ""},
            {STRINGS[1247], STRINGS[271], STRINGS[703], STRINGS[1073], ""},
            {STRINGS[1225], STRINGS[174], STRINGS[318], STRINGS[915], STRINGS[514]},
            {STRINGS[1246], STRINGS[82], STRINGS[384], STRINGS[759], STRINGS[780]},
            {STRINGS[1230], STRINGS[118], STRINGS[862], STRINGS[1008], ""},
            {STRINGS[1221], STRINGS[776], STRINGS[828], STRINGS[411], ""},
            {STRINGS[418], STRINGS[906], STRINGS[240], STRINGS[1065], ""},
            {STRINGS[1111], STRINGS[957], STRINGS[379], STRINGS[109], ""},
            {STRINGS[321], STRINGS[78], STRINGS[701], STRINGS[729], ""},
            {STRINGS[1201], STRINGS[486], STRINGS[377], STRINGS[268], STRINGS[514]},
            {STRINGS[1211], STRINGS[672], STRINGS[680], STRINGS[923], ""},
            {STRINGS[1169], STRINGS[390], STRINGS[443], STRINGS[452], ""},
            {STRINGS[1105], STRINGS[297], STRINGS[287], STRINGS[813], ""},
            {STRINGS[1254], STRINGS[926], STRINGS[1067], STRINGS[835], ""},
            {STRINGS[228], STRINGS[184], STRINGS[586], STRINGS[526], ""},
            {STRINGS[1253], STRINGS[49], STRINGS[799], STRINGS[552], ""},
            {STRINGS[971], STRINGS[324], STRINGS[1011], STRINGS[106], ""},
            {STRINGS[1200], STRINGS[1031], STRINGS[257], STRINGS[763], ""},
            {STRINGS[1123], STRINGS[52], STRINGS[538], STRINGS[782], STRINGS[646]},
            {STRINGS[1135], STRINGS[333], STRINGS[353], STRINGS[998], ""},
            {STRINGS[1121], STRINGS[338], STRINGS[786], STRINGS[791], STRINGS[514]},
            {STRINGS[1237], STRINGS[578], STRINGS[1023], STRINGS[950], STRINGS[514]},
            {STRINGS[1155], STRINGS[979], STRINGS[698], STRINGS[180], ""},
            {STRINGS[677], STRINGS[475], STRINGS[669], STRINGS[519], ""}
      };
   }
   
   /**
    * Retourne l'index associé à un identifiant de langue et de sous-langue.
    * @param in_iLangID L'identifiant du langage.
    * @param in_iCountryID L'identifiant de la sous-langue.
    * @return L'index associé, 0 si inconnu.
    */
   public static int indexForLanguage(int in_iLangID,int in_iCountryID){
      // Turns a language id plus sub-language into an index between 1 and 50, or 0 when the id has
      // no case here (for example 23, 28, 32 or 34). Only ids 4, 9, 12, 22 and 26 read the
      // sub-language; every other id ignores it. Each pair this switch recognises maps back to its
      // language id through languageForIndex. subLanguageForIndex then returns a country that
      // selects the same branch again. Example: (9, 6) gives 30, languageForIndex(30) gives 9 and
      // subLanguageForIndex(30) gives 6.
      int iLang;
      switch(in_iLangID){
         case 1:
            iLang = 19;
            break;
         case 2:
            iLang = 21;
            break;
         case 3:
            iLang = 45;
            break;
         case 4:
            // For Chinese, sub-language 1 gives index 22 and all others, 0 included, give 23.
            // languageForIndex maps both indexes to 4, and subLanguageForIndex returns 1 for 22
            // and 0 for 23, which select the same branches in localeFor.
            switch(in_iCountryID){
               case 1:
                  iLang = 22;
                  break;
               default :
                  iLang = 23;
                  break;
            }
            break;
         case 5:
            iLang = 18;
            break;
         case 6:
            iLang = 6;
            break;
         case 7:
            iLang = 1;
            break;
         case 8:
            iLang = 27;
            break;
         case 9:
            // For English, sub-languages 1, 3 and 6 give indexes 2, 4 and 30, and anything else
            // gives 3. languageForIndex returns 9 for all four through its starting value.
            // subLanguageForIndex gives back 1, 3 and 6 for the first three and 0 for index 3.
            // indexForLocale always lands on 3, because it passes sub-language 0.
            switch(in_iCountryID){
               case 1:
                  iLang = 2;
                  break;
               case 3:
                  iLang = 4;
                  break;
               case 6:
                  iLang = 30;
                  break;
               default:
                  iLang = 3;
                  break;
            }
            break;
         case 10:
            iLang = 7;
            break;
         case 11:
            iLang = 8;
            break;
         case 12:
            // For French, sub-language 3 gives 9 and all others give 5. languageForIndex maps both
            // indexes to 12; subLanguageForIndex returns 3 for index 9 and 0 for index 5, matching
            // the two branches of localeFor.
            switch(in_iCountryID){
               case 3:
                  iLang = 9;
                  break;
               default:
                  iLang = 5;
                  break;
            }
            break;
         case 13:
            iLang = 28;
            break;
         case 14:
            iLang = 29;
            break;
         case 15:
            iLang = 10;
            break;
         case 16:
            iLang = 11;
            break;
         case 17:
            iLang = 31;
            break;
         case 18:
            iLang = 24;
            break;
         case 19:
            iLang = 12;
            break;
         case 20:
            iLang = 13;
            break;
         case 21:
            iLang = 34;
            break;
         case 22:
            // Sub-language 1 gives 15 and anything else gives 14. languageForIndex maps both to
            // 22; subLanguageForIndex returns 1 for 15 and 0 for 14.
            switch(in_iCountryID){
               case 1:
                  iLang = 15;
                  break;
               default:
                  iLang = 14;
                  break;
            }
            break;
         case 24:
            iLang = 35;
            break;
         case 25:
            iLang = 16;
            break;
         case 26:
            // Sub-languages 2 and 3 share index 36, so the way back through
            // subLanguageForIndex(36) can only return 2. That still picks the right branch,
            // because localeFor and messageForLanguage also group 2 and 3 for id 26. Other
            // sub-languages give 25, which maps back to sub-language 0.
            switch(in_iCountryID){
               case 2:
               case 3:
                  iLang = 36;
                  break;
               default:
                  iLang = 25;
                  break;
            }
            break;
         case 27:
            iLang = 37;
            break;
         case 29:
            iLang = 17;
            break;
         case 30:
            iLang = 39;
            break;
         case 31:
            iLang = 40;
            break;
         case 33:
            iLang = 46;
            break;
         case 35:
            iLang = 44;
            break;
         case 36:
            iLang = 38;
            break;
         case 37:
            iLang = 26;
            break;
         case 38:
            iLang = 32;
            break;
         case 39:
            iLang = 33;
            break;
         case 42:
            iLang = 41;
            break;
         case 47:
            iLang = 47;
            break;
         case 54:
            iLang = 42;
            break;
         case 57:
            iLang = 50;
            break;
         case 69:
            iLang = 43;
            break;
         case 70:
            iLang = 48;
            break;
         case 89:
            iLang = 49;
            break;
         // Unknown ids end at 0, and languageForIndex and subLanguageForIndex both turn 0 back
         // into 0. The -1 that langIdForLocale returns for an unrecognised locale also lands here
         // when it comes through indexForLocale.
         default:
            iLang = 0;
            break;
      }
      return iLang;
   }
   
   /**
    * Retourne l'identifiant de langue associé à une locale.
    * @param in_oLocale La locale recherchée.
    * @return L'identifiant de langue, -1 si la langue est inconnue.
    */
   public static int langIdForLocale(Locale in_oLocale){
      // The starting value 1 is never returned, because every branch of the chain below, the final
      // else included, assigns a new value. The chain is ordered, and the first test that matches
      // decides. Tests on Locale constants and on the country come before the tests on the
      // language string alone.
      int iLangId = 1;
      // Locale keeps its language in lower case, and the language tests below use case-sensitive
      // equals, so a STRINGS entry can match only in its lower-case form. A null locale throws
      // NullPointerException on this line.
      String sLanguage = in_oLocale.getLanguage();
      // Français
      if (in_oLocale.equals(Locale.FRENCH) || in_oLocale.equals(Locale.FRANCE) || in_oLocale.equals(Locale.CANADA_FRENCH)) {
         // Locale.equals compares language, country and variant, so these constant tests match
         // exact locales only. Locale.FRANCE matches, but a French locale with another country or
         // with a variant skips this branch and continues down the chain.
         iLangId = 12;
      }
      // Anglais
      else if (in_oLocale.equals(Locale.US) || in_oLocale.equals(Locale.UK) || in_oLocale.equals(Locale.ENGLISH)
            || in_oLocale.getCountry().equals(STRINGS[39])) {
         // The English branch also accepts any locale whose country equals STRINGS[39], whatever
         // its language. It runs before every language-string test, so such a locale returns 9
         // even when its language is tested further down. The language-only tests that follow use
         // the same STRINGS entry as the matching localeFor case, for example STRINGS[79] for id
         // 10, STRINGS[53] for id 22, and both STRINGS[4] and STRINGS[66] for id 26.
         iLangId = 9;
      }
      else if (sLanguage.equals(STRINGS[79])) iLangId = 10;
      // Allemand
      else if (in_oLocale.equals(Locale.GERMAN) || in_oLocale.equals(Locale.GERMANY)) iLangId = 7;
      // Italien
      else if (in_oLocale.equals(Locale.ITALIAN) || in_oLocale.equals(Locale.ITALY)) iLangId = 16;
      // Japonais
      else if (in_oLocale.equals(Locale.JAPANESE) || in_oLocale.equals(Locale.JAPAN)) iLangId = 17;
      else if (sLanguage.equals(STRINGS[53])) iLangId = 22;
      // Chinois
      else if (in_oLocale.equals(Locale.TRADITIONAL_CHINESE) || in_oLocale.equals(Locale.SIMPLIFIED_CHINESE)
            || in_oLocale.equals(Locale.CHINESE) || in_oLocale.equals(Locale.CHINA)) {
         // Only the four exact constants match here; the two locales localeFor returns for id 4
         // are among them. A Chinese locale with another country or a variant does not match this
         // branch and goes on to the later tests.
         iLangId = 4;
      }
      else if (sLanguage.equals(STRINGS[36])) iLangId = 1;
      else if (sLanguage.equals(STRINGS[12])) iLangId = 2;
      // Coréen
      else if (in_oLocale.equals(Locale.KOREAN) || in_oLocale.equals(Locale.KOREA)) iLangId = 18;
      else if (sLanguage.equals(STRINGS[4]) || sLanguage.equals(STRINGS[66])) iLangId = 26;
      else if (sLanguage.equals(STRINGS[29])) iLangId = 6;
      else if (sLanguage.equals(STRINGS[33])) iLangId = 37;
      else if (sLanguage.equals(STRINGS[30])) iLangId = 11;
      else if (sLanguage.equals(STRINGS[62])) iLangId = 8;
      else if (sLanguage.equals(STRINGS[50])) iLangId = 13;
      else if (sLanguage.equals(STRINGS[3])) iLangId = 14;
      else if (sLanguage.equals(STRINGS[32])) iLangId = 15;
      else if (sLanguage.equals(STRINGS[27])) iLangId = 38;
      else if (sLanguage.equals(STRINGS[9])) iLangId = 39;
      else if (sLanguage.equals(STRINGS[16])) iLangId = 19;
      else if (sLanguage.equals(STRINGS[48])) iLangId = 20;
      else if (sLanguage.equals(STRINGS[55])) iLangId = 21;
      else if (sLanguage.equals(STRINGS[15])) iLangId = 24;
      else if (sLanguage.equals(STRINGS[58])) iLangId = 25;
      else if (sLanguage.equals(STRINGS[35])) iLangId = 27;
      else if (sLanguage.equals(STRINGS[46])) iLangId = 36;
      else if (sLanguage.equals(STRINGS[1])) iLangId = 29;
      else if (sLanguage.equals(STRINGS[59])) iLangId = 5;
      else if (sLanguage.equals(STRINGS[56])) iLangId = 30;
      else if (sLanguage.equals(STRINGS[54])) iLangId = 31;
      else if (sLanguage.equals(STRINGS[81])) iLangId = 42;
      else if (sLanguage.equals(STRINGS[67])) iLangId = 35;
      else if (sLanguage.equals(STRINGS[76])) iLangId = 47;
      else if (sLanguage.equals(STRINGS[57])) iLangId = 54;
      else if (sLanguage.equals(STRINGS[5])) iLangId = 69;
      else if (sLanguage.equals(STRINGS[26])) iLangId = 3;
      else if (sLanguage.equals(STRINGS[65])) iLangId = 33;
      else if (sLanguage.equals(STRINGS[37])) iLangId = 70;
      else if (sLanguage.equals(STRINGS[36])) iLangId = 89;
      else if (sLanguage.equals(STRINGS[17])) iLangId = 57;
      else if (sLanguage.equals(STRINGS[25])) iLangId = 28;
      else if (sLanguage.equals(STRINGS[1092])) iLangId = 34;
      else if (sLanguage.equals(STRINGS[0])) iLangId = 43;
      else if (sLanguage.equals(STRINGS[61])) iLangId = 55;
      else if (sLanguage.equals(STRINGS[23])) iLangId = 67;
      else iLangId = -1;
      // When no test matches, the final else gives -1. None of the switches in this class has a
      // case for -1: indexForLanguage turns it into 0, codePageFromId into 0, messageForLanguage
      // into "", and localeFor logs it and returns Locale.UK.
      return iLangId;
   }
   
   /**
    * Formate la table des locales supportées par le framework pour affichage.
    * Chaque bit sélectionne une colonne de la table :
    * 1 : colonne 0, 2 : colonne 1, 4 : colonne 2, 8 : colonne 3, 16 : colonne 4.
    * @param in_iOptions Les colonnes de la table à sélectionner (exemple 1+2+8+16).
    * @return La table formatée, colonnes séparées par des tabulations.
    */
   public static final String formatLocaleTable(int in_iOptions){
      // All rows are appended to a single builder and turned into one string at the end.
      StringBuilder oBuilder = new StringBuilder();
      // The table is chosen on every call from WDProjet.getInstance().isFrameworkUS(), so the
      // output follows the project setting at the time of the call. Both table methods build a new
      // array each time, so nothing is cached between calls.
      String [][] psLocaleTable = WDProjet.getInstance().isFrameworkUS()?localeTable():localeTableNonUs();
      // bFlagAppend is false only before the first row. The row separator STRINGS[1091] is
      // therefore written between rows, never before the first or after the last: n rows give n -
      // 1 separators.
      boolean bFlagAppend = false;
      for (int i=0;i<psLocaleTable.length;i++) {
         if (bFlagAppend){
            oBuilder.append(STRINGS[1091]);
         }
         // bTab records whether this row has written anything yet. A tab is therefore written only
         // before the second and later selected columns, and no row starts with a tab. For
         // example, options 2 + 8 = 10 write column 1, a tab, then column 3.
         boolean bTab = false;
         // Each test masks a single bit, so the result is either 0 or the mask itself, and "> 0"
         // is a valid test for it. Bits above 16 are ignored. A negative value such as -1 has all
         // five bits set and selects every column.
         if ((in_iOptions & 1)>0){
            oBuilder.append(psLocaleTable[i][0]);
            bTab = true;
         }
         if ((in_iOptions & 2)>0){
            if (bTab) oBuilder.append("\t"); //$NON-NLS-1$
            oBuilder.append(psLocaleTable[i][1]); 
            bTab = true;
         }
         if ((in_iOptions & 4)>0){
            if (bTab) oBuilder.append("\t"); //$NON-NLS-1$
            oBuilder.append(psLocaleTable[i][2]);
            bTab = true;
         }
         if ((in_iOptions & 8)>0){
            if (bTab) oBuilder.append("\t"); //$NON-NLS-1$
            oBuilder.append(psLocaleTable[i][3]);
            bTab = true;
         }
         // Column 4 is often "". When bit 16 is set, the tab before it is still written, so each
         // row has the same number of fields. With the documented 1+2+8+16 = 27, a row {a, b, c,
         // d, ""} becomes a, tab, b, tab, d, tab. bTab is not updated after this column because
         // nothing follows it.
         if ((in_iOptions & 16)>0){
            if (bTab) oBuilder.append("\t"); //$NON-NLS-1$
            oBuilder.append(psLocaleTable[i][4]);
         }
         // The flag is set after every row, even when no bit selected any column. With options 0,
         // the result therefore holds only the n - 1 separators.
         bFlagAppend = true;
      }
      return oBuilder.toString();
   }
   
   /**
    * Retourne la table des locales utilisée hors framework US.
    * 
    * @return La table des locales (5 colonnes par ligne).
    */
   public static final String[][] localeTableNonUs(){
      // Same five-column shape as localeTable and also rebuilt on every call. formatLocaleTable
      // uses this table only when WDProjet reports that the framework is not the US one. Compared
      // with localeTable, most rows keep columns 1 to 4 but have another column 0 and sit at
      // another position in the table.
      return new String[][]{
            {STRINGS[557], STRINGS[225], STRINGS[132], STRINGS[439], ""},
            {STRINGS[465], STRINGS[22], STRINGS[851], STRINGS[112], STRINGS[896]},
            {STRINGS[977], STRINGS[740], STRINGS[448], STRINGS[403], ""},
            {STRINGS[955], STRINGS[42], STRINGS[679], STRINGS[410], ""},
            {STRINGS[245], STRINGS[351], STRINGS[999], STRINGS[168], STRINGS[514]},
            {STRINGS[825], STRINGS[116], STRINGS[181], STRINGS[766], ""},
            {STRINGS[620], STRINGS[428], STRINGS[651], STRINGS[191], STRINGS[361]},
            {STRINGS[641], STRINGS[194], STRINGS[687], STRINGS[1021], STRINGS[1010]},
            {STRINGS[1018], STRINGS[774], STRINGS[507], STRINGS[905], ""},
            {STRINGS[1036], STRINGS[932], STRINGS[659], STRINGS[344], ""},
            {STRINGS[285], STRINGS[716], STRINGS[440], STRINGS[960], ""},
            {STRINGS[114], STRINGS[73], STRINGS[461], STRINGS[765], STRINGS[514]},
            {STRINGS[924], STRINGS[155], STRINGS[738], STRINGS[565], ""},
            {STRINGS[214], STRINGS[38], STRINGS[376], STRINGS[500], ""},
            {STRINGS[501], STRINGS[616], STRINGS[849], STRINGS[869], STRINGS[211]},
            {STRINGS[560], STRINGS[39], STRINGS[806], STRINGS[1038], ""},
            {STRINGS[540], STRINGS[947], STRINGS[86], STRINGS[295], ""},
            {STRINGS[296], STRINGS[617], STRINGS[458], STRINGS[962], ""},
            {STRINGS[643], STRINGS[472], STRINGS[674], STRINGS[491], ""},
            {STRINGS[124], STRINGS[247], STRINGS[725], STRINGS[945], STRINGS[514]},
            {STRINGS[152], STRINGS[20], STRINGS[1022], STRINGS[523], STRINGS[1015]},
            {STRINGS[597], STRINGS[988], STRINGS[171], STRINGS[542], ""},
            {STRINGS[733], STRINGS[279], STRINGS[577], STRINGS[987], ""},
            {STRINGS[856], STRINGS[153], STRINGS[473], STRINGS[598], ""},
            {STRINGS[723], STRINGS[576], STRINGS[963], STRINGS[255], ""},
            {STRINGS[575], STRINGS[233], STRINGS[190], STRINGS[609], ""},
            {STRINGS[87], STRINGS[912], STRINGS[105], STRINGS[917], ""},
            {STRINGS[803], STRINGS[422], STRINGS[610], STRINGS[1053], STRINGS[211]},
            {STRINGS[141], STRINGS[755], STRINGS[583], STRINGS[381], STRINGS[885]},
            {STRINGS[546], STRINGS[331], STRINGS[695], STRINGS[510], ""},
            {STRINGS[84], STRINGS[261], STRINGS[165], STRINGS[982], STRINGS[365]},
            {STRINGS[387], STRINGS[645], STRINGS[244], STRINGS[110], ""},
            {STRINGS[201], STRINGS[63], STRINGS[814], STRINGS[848], STRINGS[170]},
            {STRINGS[1027], STRINGS[18], STRINGS[282], STRINGS[399], STRINGS[147]},
            {STRINGS[487], STRINGS[929], STRINGS[354], STRINGS[509], ""},
            {STRINGS[424], STRINGS[172], STRINGS[305], STRINGS[682], ""},
            {STRINGS[234], STRINGS[14], STRINGS[819], STRINGS[863], STRINGS[900]},
            {STRINGS[642], STRINGS[831], STRINGS[100], STRINGS[693], ""},
            {STRINGS[264], STRINGS[567], STRINGS[508], STRINGS[178], STRINGS[1010]},
            {STRINGS[1003], STRINGS[744], STRINGS[173], STRINGS[468], ""},
            {STRINGS[734], STRINGS[881], STRINGS[442], STRINGS[668], ""},
            {STRINGS[235], STRINGS[792], STRINGS[311], STRINGS[213], ""},
            {STRINGS[706], STRINGS[441], STRINGS[335], STRINGS[1056], ""},
            {STRINGS[222], STRINGS[200], STRINGS[685], STRINGS[158], ""},
            {STRINGS[927], STRINGS[266], STRINGS[145], STRINGS[195], STRINGS[777]},
            {STRINGS[648], STRINGS[603], STRINGS[1058], STRINGS[310], ""},
            {STRINGS[772], STRINGS[1070], STRINGS[949], STRINGS[544], STRINGS[838]},
            {STRINGS[919], STRINGS[421], STRINGS[372], STRINGS[564], ""},
            {STRINGS[445], STRINGS[1074], STRINGS[238], STRINGS[873], ""},
            {STRINGS[199], STRINGS[258], STRINGS[236], STRINGS[614], ""},
            {STRINGS[408], STRINGS[1063], STRINGS[877], STRINGS[232], ""},
            {STRINGS[121], STRINGS[1046], STRINGS[757], STRINGS[274], ""},
            {STRINGS[784], STRINGS[300], STRINGS[626], STRINGS[817], ""},
            {STRINGS[517], STRINGS[1049], STRINGS[156], STRINGS[631], STRINGS[635]},
            {STRINGS[140], STRINGS[179], STRINGS[1050], STRINGS[512], STRINGS[635]},
            {STRINGS[459], STRINGS[226], STRINGS[826], STRINGS[1029], ""},
            {STRINGS[967], STRINGS[60], STRINGS[162], STRINGS[340], STRINGS[885]},
            {STRINGS[401], STRINGS[846], STRINGS[314], STRINGS[482], ""},
            {STRINGS[804], STRINGS[1075], STRINGS[952], STRINGS[534], STRINGS[211]},
            {STRINGS[944], STRINGS[1071], STRINGS[107], STRINGS[1059], ""},
            {STRINGS[625], STRINGS[77], STRINGS[874], STRINGS[581], ""},
            {STRINGS[985], STRINGS[205], STRINGS[119], STRINGS[432], ""},
            {STRINGS[522], STRINGS[164], STRINGS[474], STRINGS[925], ""},
            {STRINGS[555], STRINGS[749], STRINGS[608], STRINGS[986], ""},
            {STRINGS[715], STRINGS[649], STRINGS[894], STRINGS[807], STRINGS[514]},
            {STRINGS[239], STRINGS[852], STRINGS[794], STRINGS[702], ""},
            {STRINGS[696], STRINGS[486], STRINGS[377], STRINGS[268], STRINGS[514]},
            {STRINGS[566], STRINGS[653], STRINGS[427], STRINGS[286], ""},
            {STRINGS[688], STRINGS[991], STRINGS[556], STRINGS[958], STRINGS[514]},
            {STRINGS[684], STRINGS[45], STRINGS[812], STRINGS[136], ""},
            {STRINGS[304], STRINGS[75], STRINGS[455], STRINGS[342], STRINGS[639]},
            {STRINGS[533], STRINGS[926], STRINGS[1067], STRINGS[835], ""},
            {STRINGS[613], STRINGS[908], STRINGS[532], STRINGS[681], ""},
            {STRINGS[871], STRINGS[129], STRINGS[1055], STRINGS[893], ""},
            {STRINGS[435], STRINGS[1025], STRINGS[768], STRINGS[139], ""},
            {STRINGS[137], STRINGS[68], STRINGS[330], STRINGS[371], ""},
            {STRINGS[818], STRINGS[186], STRINGS[133], STRINGS[730], ""},
            {STRINGS[739], STRINGS[1019], STRINGS[990], STRINGS[1009], ""},
            {STRINGS[149], STRINGS[676], STRINGS[705], STRINGS[1035], ""},
            {STRINGS[192], STRINGS[150], STRINGS[334], STRINGS[494], ""},
            {STRINGS[633], STRINGS[131], STRINGS[227], STRINGS[471], ""},
            {STRINGS[891], STRINGS[243], STRINGS[910], STRINGS[325], ""},
            {STRINGS[451], STRINGS[938], STRINGS[480], STRINGS[359], ""},
            {STRINGS[760], STRINGS[1039], STRINGS[252], STRINGS[499], ""},
            {STRINGS[647], STRINGS[80], STRINGS[339], STRINGS[781], STRINGS[838]},
            {STRINGS[370], STRINGS[347], STRINGS[407], STRINGS[930], ""},
            {STRINGS[662], STRINGS[805], STRINGS[590], STRINGS[202], ""},
            {STRINGS[125], STRINGS[101], STRINGS[694], STRINGS[219], ""},
            {STRINGS[636], STRINGS[572], STRINGS[601], STRINGS[250], ""},
            {STRINGS[683], STRINGS[320], STRINGS[332], STRINGS[886], ""},
            {STRINGS[992], STRINGS[843], STRINGS[621], STRINGS[722], ""},
            {STRINGS[612], STRINGS[447], STRINGS[434], STRINGS[622], ""},
            {STRINGS[914], STRINGS[562], STRINGS[994], STRINGS[901], ""},
            {STRINGS[903], STRINGS[388], STRINGS[301], STRINGS[861], ""},
            {STRINGS[430], STRINGS[2], STRINGS[704], STRINGS[380], ""},
            {STRINGS[356], STRINGS[627], STRINGS[292], STRINGS[209], ""},
            {STRINGS[699], STRINGS[928], STRINGS[737], STRINGS[231], ""},
            {STRINGS[398], STRINGS[690], STRINGS[182], STRINGS[779], ""},
            {STRINGS[1068], STRINGS[1032], STRINGS[275], STRINGS[860], ""},
            {STRINGS[528], STRINGS[764], STRINGS[969], STRINGS[346], STRINGS[777]},
            {STRINGS[404], STRINGS[47], STRINGS[604], STRINGS[126], STRINGS[888]},
            {STRINGS[373], STRINGS[709], STRINGS[97], STRINGS[392], ""},
            {STRINGS[94], STRINGS[390], STRINGS[443], STRINGS[452], ""},
            {STRINGS[935], STRINGS[19], STRINGS[842], STRINGS[1061], STRINGS[154]},
            {STRINGS[686], STRINGS[241], STRINGS[515], STRINGS[460], ""},
            {STRINGS[548], STRINGS[6], STRINGS[568], STRINGS[899], STRINGS[326]},
            {STRINGS[948], STRINGS[822], STRINGS[302], STRINGS[820], ""},
            {STRINGS[328], STRINGS[615], STRINGS[269], STRINGS[584], STRINGS[514]},
            {STRINGS[216], STRINGS[836], STRINGS[541], STRINGS[721], STRINGS[931]},
            {STRINGS[673], STRINGS[31], STRINGS[735], STRINGS[909], STRINGS[710]},
            {STRINGS[937], STRINGS[11], STRINGS[823], STRINGS[389], STRINGS[313]},
            {STRINGS[623], STRINGS[922], STRINGS[778], STRINGS[821], STRINGS[273]},
            {STRINGS[611], STRINGS[750], STRINGS[628], STRINGS[953], ""},
            {STRINGS[571], STRINGS[1042], STRINGS[880], STRINGS[970], STRINGS[414]},
            {STRINGS[263], STRINGS[771], STRINGS[433], STRINGS[936], ""},
            {STRINGS[412], STRINGS[689], STRINGS[752], STRINGS[1004], STRINGS[514]},
            {STRINGS[415], STRINGS[708], STRINGS[940], STRINGS[535], STRINGS[485]},
            {STRINGS[1048], STRINGS[394], STRINGS[996], STRINGS[187], ""},
            {STRINGS[618], STRINGS[249], STRINGS[596], STRINGS[111], STRINGS[485]},
            {STRINGS[995], STRINGS[419], STRINGS[123], STRINGS[469], ""},
            {STRINGS[789], STRINGS[553], STRINGS[865], STRINGS[357], STRINGS[514]},
            {STRINGS[619], STRINGS[463], STRINGS[549], STRINGS[457], ""},
            {STRINGS[323], STRINGS[879], STRINGS[93], STRINGS[276], ""},
            {STRINGS[732], STRINGS[8], STRINGS[177], STRINGS[436], STRINGS[363]},
            {STRINGS[117], STRINGS[745], STRINGS[811], STRINGS[1014], STRINGS[514]},
            {STRINGS[748], STRINGS[1020], STRINGS[204], STRINGS[839], STRINGS[514]},
            {STRINGS[284], STRINGS[375], STRINGS[127], STRINGS[298], ""},
            {STRINGS[978], STRINGS[882], STRINGS[397], STRINGS[505], ""},
            {STRINGS[151], STRINGS[10], STRINGS[1060], STRINGS[288], STRINGS[417]},
            {STRINGS[223], STRINGS[128], STRINGS[146], STRINGS[800], ""},
            {STRINGS[605], STRINGS[712], STRINGS[1040], STRINGS[965], STRINGS[777]},
            {STRINGS[306], STRINGS[41], STRINGS[983], STRINGS[130], STRINGS[90]},
            {STRINGS[787], STRINGS[319], STRINGS[997], STRINGS[488], ""},
            {STRINGS[369], STRINGS[144], STRINGS[197], STRINGS[824], ""},
            {STRINGS[456], STRINGS[993], STRINGS[558], STRINGS[242], ""},
            {STRINGS[383], STRINGS[230], STRINGS[875], STRINGS[667], ""},
            {STRINGS[796], STRINGS[224], STRINGS[717], STRINGS[454], ""},
            {STRINGS[785], STRINGS[858], STRINGS[135], STRINGS[1024], ""},
            {STRINGS[352], STRINGS[1052], STRINGS[160], STRINGS[921], ""},
            {STRINGS[89], STRINGS[663], STRINGS[933], STRINGS[724], STRINGS[514]},
            {STRINGS[968], STRINGS[315], STRINGS[868], STRINGS[166], ""},
            {STRINGS[462], STRINGS[981], STRINGS[449], STRINGS[607], ""},
            {STRINGS[1007], STRINGS[385], STRINGS[887], STRINGS[580], ""},
            {STRINGS[272], STRINGS[559], STRINGS[700], STRINGS[212], STRINGS[514]},
            {STRINGS[402], STRINGS[654], STRINGS[783], STRINGS[870], ""},
            {STRINGS[464], STRINGS[790], STRINGS[537], STRINGS[322], ""},
            {STRINGS[602], STRINGS[291], STRINGS[317], STRINGS[775], ""},
            {STRINGS[444], STRINGS[543], STRINGS[591], STRINGS[527], STRINGS[416]},
            {STRINGS[972], STRINGS[961], STRINGS[1072], STRINGS[1043], ""},
            {STRINGS[237], STRINGS[798], STRINGS[217], STRINGS[657], ""},
            {STRINGS[1041], STRINGS[941], STRINGS[756], STRINGS[582], ""},
            {STRINGS[859], STRINGS[731], STRINGS[120], STRINGS[637], STRINGS[294]},
            {STRINGS[259], STRINGS[570], STRINGS[713], STRINGS[878], STRINGS[1010]},
            {STRINGS[857], STRINGS[889], STRINGS[666], STRINGS[561], ""},
            {STRINGS[1034], STRINGS[163], STRINGS[498], STRINGS[492], ""},
            {STRINGS[751], STRINGS[656], STRINGS[393], STRINGS[251], ""},
            {STRINGS[946], STRINGS[840], STRINGS[148], STRINGS[911], ""},
            {STRINGS[260], STRINGS[206], STRINGS[265], STRINGS[1057], ""},
            {STRINGS[420], STRINGS[229], STRINGS[98], STRINGS[142], ""},
            {STRINGS[425], STRINGS[303], STRINGS[450], STRINGS[588], ""},
            {STRINGS[493], STRINGS[483], STRINGS[312], STRINGS[476], ""},
            {STRINGS[741], STRINGS[70], STRINGS[652], STRINGS[88], STRINGS[365]},
            {STRINGS[629], STRINGS[638], STRINGS[984], STRINGS[138], ""},
            {STRINGS[1006], STRINGS[143], STRINGS[108], STRINGS[478], ""},
            {STRINGS[574], STRINGS[248], STRINGS[943], STRINGS[934], ""},
            {STRINGS[175], STRINGS[169], STRINGS[299], STRINGS[115], STRINGS[514]},
            {STRINGS[208], STRINGS[957], STRINGS[379], STRINGS[109], ""},
            {STRINGS[95], STRINGS[49], STRINGS[799], STRINGS[552], ""},
            {STRINGS[975], STRINGS[51], STRINGS[845], STRINGS[630], STRINGS[256]},
            {STRINGS[221], STRINGS[167], STRINGS[767], STRINGS[343], ""},
            {STRINGS[283], STRINGS[1013], STRINGS[104], STRINGS[855], STRINGS[514]},
            {STRINGS[113], STRINGS[490], STRINGS[810], STRINGS[573], ""},
            {STRINGS[850], STRINGS[827], STRINGS[254], STRINGS[939], ""},
            {STRINGS[762], STRINGS[599], STRINGS[92], STRINGS[692], ""},
            {STRINGS[872], STRINGS[64], STRINGS[1012], STRINGS[293], STRINGS[211]},
            {STRINGS[502], STRINGS[193], STRINGS[99], STRINGS[761], ""},
            {STRINGS[595], STRINGS[423], STRINGS[453], STRINGS[431], ""},
            {STRINGS[1001], STRINGS[44], STRINGS[246], STRINGS[281], STRINGS[484]},
            {STRINGS[1045], STRINGS[157], STRINGS[196], STRINGS[280], ""},
            {STRINGS[337], STRINGS[479], STRINGS[959], STRINGS[355], ""},
            {STRINGS[1062], STRINGS[7], STRINGS[670], STRINGS[176], STRINGS[1010]},
            {STRINGS[844], STRINGS[386], STRINGS[585], STRINGS[504], ""},
            {STRINGS[743], STRINGS[1030], STRINGS[413], STRINGS[661], STRINGS[514]},
            {STRINGS[1002], STRINGS[21], STRINGS[718], STRINGS[348], STRINGS[416]},
            {STRINGS[832], STRINGS[672], STRINGS[680], STRINGS[923], ""},
            {STRINGS[547], STRINGS[24], STRINGS[307], STRINGS[1026], STRINGS[485]},
            {STRINGS[974], STRINGS[1047], STRINGS[203], STRINGS[290], ""},
            {STRINGS[867], STRINGS[795], STRINGS[520], STRINGS[727], STRINGS[514]},
            {STRINGS[103], STRINGS[362], STRINGS[503], STRINGS[808], ""},
            {STRINGS[678], STRINGS[592], STRINGS[697], STRINGS[122], ""},
            {STRINGS[728], STRINGS[338], STRINGS[786], STRINGS[791], STRINGS[514]},
            {STRINGS[876], STRINGS[719], STRINGS[884], STRINGS[1000], ""},
            {STRINGS[524], STRINGS[593], STRINGS[563], STRINGS[134], ""},
            {STRINGS[378], STRINGS[220], STRINGS[675], STRINGS[341], STRINGS[273]},
            {STRINGS[964], STRINGS[951], STRINGS[497], STRINGS[374], ""},
            {STRINGS[1016], STRINGS[358], STRINGS[497], STRINGS[374], STRINGS[211]},
            {STRINGS[329], STRINGS[655], STRINGS[426], STRINGS[758], ""},
            {STRINGS[102], STRINGS[833], STRINGS[902], STRINGS[793], STRINGS[273]},
            {STRINGS[658], STRINGS[815], STRINGS[437], STRINGS[185], ""},
            {STRINGS[198], STRINGS[720], STRINGS[277], STRINGS[904], ""},
            {STRINGS[973], STRINGS[218], STRINGS[496], STRINGS[188], ""},
            {STRINGS[1037], STRINGS[536], STRINGS[506], STRINGS[1064], ""},
            {STRINGS[671], STRINGS[640], STRINGS[966], STRINGS[736], ""},
            {STRINGS[747], STRINGS[746], STRINGS[797], STRINGS[406], ""},
            {STRINGS[551], STRINGS[600], STRINGS[897], STRINGS[382], STRINGS[1010]},
            {STRINGS[159], STRINGS[539], STRINGS[691], STRINGS[830], STRINGS[294]},
            {STRINGS[1005], STRINGS[1066], STRINGS[854], STRINGS[189], ""},
            {STRINGS[530], STRINGS[72], STRINGS[579], STRINGS[841], ""},
            {STRINGS[769], STRINGS[589], STRINGS[367], STRINGS[207], STRINGS[777]},
            {STRINGS[396], STRINGS[13], STRINGS[489], STRINGS[587], STRINGS[569]},
            {STRINGS[360], STRINGS[405], STRINGS[892], STRINGS[714], STRINGS[632]},
            {STRINGS[529], STRINGS[644], STRINGS[336], STRINGS[521], STRINGS[514]},
            {STRINGS[183], STRINGS[43], STRINGS[920], STRINGS[773], STRINGS[514]},
            {STRINGS[809], STRINGS[477], STRINGS[726], STRINGS[85], STRINGS[514]},
            {STRINGS[650], STRINGS[816], STRINGS[898], STRINGS[481], ""},
            {STRINGS[913], STRINGS[866], STRINGS[161], STRINGS[308], ""},
            {STRINGS[1028], STRINGS[634], STRINGS[467], STRINGS[350], STRINGS[211]},
            {STRINGS[1051], STRINGS[74], STRINGS[853], STRINGS[253], STRINGS[345]},
            {STRINGS[545], STRINGS[606], STRINGS[976], STRINGS[91], STRINGS[365]},
            {STRINGS[1044], STRINGS[883], STRINGS[349], STRINGS[368], ""},
            {STRINGS[802], STRINGS[267], STRINGS[446], STRINGS[660], ""},
            {STRINGS[665], STRINGS[664], STRINGS[1069], STRINGS[516], ""},
            {STRINGS[309], STRINGS[788], STRINGS[989], STRINGS[1054], ""},
            {STRINGS[742], STRINGS[834], STRINGS[429], STRINGS[466], STRINGS[942]},
            {STRINGS[316], STRINGS[391], STRINGS[954], STRINGS[470], ""},
            {STRINGS[400], STRINGS[40], STRINGS[916], STRINGS[847], STRINGS[624]},
            {STRINGS[711], STRINGS[753], STRINGS[770], STRINGS[210], ""},
            {STRINGS[554], STRINGS[83], STRINGS[895], STRINGS[956], STRINGS[289]},
            {STRINGS[262], STRINGS[1017], STRINGS[829], STRINGS[364], STRINGS[1010]},
            {STRINGS[525], STRINGS[215], STRINGS[754], STRINGS[594], ""},
            {STRINGS[278], STRINGS[801], STRINGS[907], STRINGS[707], ""},
            {STRINGS[511], STRINGS[980], STRINGS[1033], STRINGS[366], ""},
            {STRINGS[864], STRINGS[271], STRINGS[703], STRINGS[1073], ""},
            {STRINGS[395], STRINGS[174], STRINGS[318], STRINGS[915], STRINGS[514]},
            {STRINGS[550], STRINGS[118], STRINGS[862], STRINGS[1008], ""},
            {STRINGS[438], STRINGS[776], STRINGS[828], STRINGS[411], ""},
            {STRINGS[918], STRINGS[82], STRINGS[384], STRINGS[759], STRINGS[780]},
            {STRINGS[418], STRINGS[906], STRINGS[240], STRINGS[1065], ""},
            {STRINGS[321], STRINGS[78], STRINGS[701], STRINGS[729], ""},
            {STRINGS[228], STRINGS[184], STRINGS[586], STRINGS[526], ""},
            {STRINGS[971], STRINGS[324], STRINGS[1011], STRINGS[106], ""},
            {STRINGS[96], STRINGS[1031], STRINGS[257], STRINGS[763], ""},
            {STRINGS[495], STRINGS[513], STRINGS[531], STRINGS[409], ""},
            {STRINGS[270], STRINGS[297], STRINGS[287], STRINGS[813], ""},
            {STRINGS[327], STRINGS[52], STRINGS[538], STRINGS[782], STRINGS[646]},
            {STRINGS[837], STRINGS[333], STRINGS[353], STRINGS[998], ""},
            {STRINGS[518], STRINGS[578], STRINGS[1023], STRINGS[950], STRINGS[514]},
            {STRINGS[890], STRINGS[979], STRINGS[698], STRINGS[180], ""},
            {STRINGS[677], STRINGS[475], STRINGS[669], STRINGS[519], ""}
      };   
   }

   /**
    * Retourne l'identifiant de langue associé à un index (inverse de {@link #indexForLanguage(int, int)}).
    * @param in_iCodeLangue L'index recherché.
    * @return L'identifiant de langue, 0 si inconnu.
    */
   public static final int languageForIndex(int in_iCodeLangue){
      // Starts at 9 because indexes 2, 3, 4 and 30 only break and keep this value. These are
      // exactly the four English indexes that indexForLanguage produces.
      int iLang = 9;
      // For the language part, this switch reverses indexForLanguage: every index that method
      // produces maps back to the id it came from. Several indexes share a result: 5 and 9 give
      // 12, 14 and 15 give 22, 22 and 23 give 4, and 20, 25 and 36 give 26. For example, index 45
      // gives 3, just as indexForLanguage(3, any) gives 45.
      switch(in_iCodeLangue){
         case 1:
            iLang = 7;
            break;
         case 2:
         case 3:
         case 4:
         case 30:
            break;
         case 5:
            iLang = 12;
            break;
         case 6:
            iLang = 6;
            break;
         case 7:
            iLang = 10;
            break;
         case 8:
            iLang = 11;
            break;
         case 9:
            iLang = 12;
            break;
         case 10:
            iLang = 15;
            break;
         case 11:
            iLang = 16;
            break;
         case 12:
            iLang = 19;
            break;
         case 13:
            iLang = 20;
            break;
         case 14:
            iLang = 22;
            break;
         case 15:
            iLang = 22;
            break;
         case 16:
            iLang = 25;
            break;
         case 17:
            iLang = 29;
            break;
         case 18:
            iLang = 5;
            break;
         case 19:
            iLang = 1;
            break;
         case 20:
            iLang = 26;
            break;
         case 21:
            iLang = 2;
            break;
         case 22:
            iLang = 4;
            break;
         case 23:
            iLang = 4;
            break;
         case 24:
            iLang = 18;
            break;
         case 25:
            iLang = 26;
            break;
         case 26:
            iLang = 37;
            break;
         case 27:
            iLang = 8;
            break;
         case 28:
            iLang = 13;
            break;
         case 29:
            iLang = 14;
            break;
         case 31:
            iLang = 17;
            break;
         case 32:
            iLang = 38;
            break;
         case 33:
            iLang = 39;
            break;
         case 34:
            iLang = 21;
            break;
         case 35:
            iLang = 24;
            break;
         case 36:
            iLang = 26;
            break;
         case 37:
            iLang = 27;
            break;
         case 38:
            iLang = 36;
            break;
         case 39:
            iLang = 30;
            break;
         case 40:
            iLang = 31;
            break;
         case 41:
            iLang = 42;
            break;
         case 42:
            iLang = 54;
            break;
         case 43:
            iLang = 69;
            break;
         case 44:
            iLang = 35;
            break;
         case 45:
            iLang = 3;
            break;
         case 46:
            iLang = 33;
            break;
         case 47:
            iLang = 47;
            break;
         case 48:
            iLang = 70;
            break;
         case 49:
            iLang = 89;
            break;
         case 50:
            iLang = 57;
            break;
         // Unknown indexes, including 0 (what indexForLanguage returns for unknown input), give 0.
         // localeFor then logs 0 and returns Locale.UK, and messageForLanguage returns "".
         default:
            iLang = 0;
            break;
      }
      return iLang;
   }
   
   /**
    * Retourne l'identifiant de sous-langue associé à un index.
    * @param in_iCodeLanguage L'index recherché.
    * @return L'identifiant de sous-langue, 0 par défaut.
    */
   public static final int subLanguageForIndex(int in_iCodeLanguage){
      // The starting value 1 is kept by the indexes in the first group. For 2, 15 and 22 it is the
      // country-1 branch of English, id 22 and Chinese. For 42 to 50 the matching language ids
      // (54, 69, 35, 3, 33, 47, 70, 89, 57) ignore the country, so the value changes nothing
      // there.
      int iSubLang = 1;
      switch (in_iCodeLanguage) {
         case 2:
         case 15:
         case 22:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
         case 50:
            break;
         // Indexes 4 and 9 both give 3, through separate cases. Index 4 is English with country 3
         // and index 9 is French with country 3, so each selects its own variant in localeFor and
         // messageForLanguage.
         case 4:
            iSubLang = 3;
            break;
         case 9:
            iSubLang = 3;
            break;
         // Only index 30, the English sixth variant, gives 6. Passing the pair (9, 6) on to
         // messageForLanguage reads STRINGS[1280].
         case 30:
            iSubLang = 6;
            break;
         // Index 36 gives 2, which stands for both sub-languages 2 and 3 of id 26; both select the
         // same branch in localeFor.
         case 36:
            iSubLang = 2;
            break;
         // Every other index gives 0, including the default-branch indexes 3, 5, 14, 23 and 25. 0
         // always lands in the default branch of the country switches in localeFor,
         // indexForLanguage and messageForLanguage.
         default:
            iSubLang = 0;
            break;
      }
      return iSubLang;
   }

   /**
    * Retourne le libellé localisé d'une langue.
    * @param in_iLanguage L'identifiant du langage.
    * @param in_iCountry L'identifiant de la sous-langue.
    * @return Le libellé, chaîne vide si la langue est inconnue.
    */
   public static final String messageForLanguage(int in_iLanguage, int in_iCountry) {
      // The local is declared without a value, and every case, the default included, assigns it
      // before its break, which the compiler checks.
      String sMessage;
      // For each known id, a message key held in STRINGS is resolved through
      // LocalizedMessages.formatBundleCNoArgs. The country splits follow localeFor: country 1 for
      // ids 4 and 22, country 3 for 12, countries 2 and 3 together for 26. English is the
      // exception: countries 3 and 6 get separate keys here, STRINGS[1309] and STRINGS[1280],
      // while localeFor returns one locale for both. Ids that localeFor knows but this switch does
      // not (28, 34, 43, 55 and 67) reach the default and get an empty label.
      switch (in_iLanguage) {
         case 1:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1305]);
            break;
         case 2:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1274]);
            break;
         case 3:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1275]);
            break;
         case 4:
            // Example: messageForLanguage(4, 1) reads key STRINGS[1286], and any other country for
            // id 4 reads STRINGS[1270]. This matches indexes 22 and 23 of indexForLanguage.
            switch (in_iCountry) {
               case 1:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1286]);
                  break;
               default :
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1270]);
                  break;
            }
            break;
         case 5:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1297]);
            break;
         case 6:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1295]);
            break;
         case 7:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1310]);
            break;
         case 8:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1302]);
            break;
         case 9:
            // Example: (9, 0) takes the default and reads STRINGS[1285]. That is the same path
            // indexForLocale follows for an English locale, which also ends at index 3 through
            // sub-language 0.
            switch (in_iCountry) {
               case 1:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1276]);
                  break;
               case 3:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1309]);
                  break;
               case 6:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1280]);
                  break;
               default:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1285]);
                  break;
            }
            break;
         case 10:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1291]);
            break;
         case 11:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1283]);
            break;
         case 12:
            switch (in_iCountry) {
               case 3:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1278]);
                  break;
               default:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1294]);
                  break;
            }
            break;
         case 13:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1314]);
            break;
         case 14:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1315]);
            break;
         case 15:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1296]);
            break;
         case 16:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1303]);
            break;
         case 17:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1287]);
            break;
         case 18:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1301]);
            break;
         case 19:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1311]);
            break;
         case 20:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1284]);
            break;
         case 21:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1272]);
            break;
         case 22:
            switch (in_iCountry) {
               case 1:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1299]);
                  break;
               default:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1306]);
                  break;
            }
            break;
         case 24:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1282]);
            break;
         case 25:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1281]);
            break;
         case 26:
            switch (in_iCountry) {
               case 2:
               case 3:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1279]);
                  break;
               default:
                  sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1273]);
                  break;
            }
            break;
         case 27:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1277]);
            break;
         case 29:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1308]);
            break;
         case 30:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1292]);
            break;
         case 31:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1316]);
            break;
         case 33:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1268]);
            break;
         case 35:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1271]);
            break;
         case 36:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1312]);
            break;
         case 37:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1293]);
            break;
         case 38:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1290]);
            break;
         case 39:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1289]);
            break;
         case 42:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1269]);
            break;
         case 47:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1288]);
            break;
         case 54:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1307]);
            break;
         case 57:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1304]);
            break;
         case 69:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1313]);
            break;
         case 70:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1300]);
            break;
         case 89:
            sMessage = LocalizedMessages.formatBundleCNoArgs(STRINGS[1298]);
            break;
         default:
            // Cas des langues non définies.
            sMessage = "";
            break;
      }
      return sMessage;
   }

   /**
    * Retourne le nom du charset associé à une page de code Windows.
    * @param in_iWindowsEncodingCharset La page de code Windows.
    * @return Le nom du charset, par défaut {@link Charset#defaultCharset()}.name().
    */
   public static final String charsetNameForCodePage(int in_iWindowsEncodingCharset) {
      String sEncoding;
      // The cases are the thirteen values codePageFromId can return, plus 136, 255 and 65001. Each
      // STRINGS entry read here is the one codePageFromName compares against to return the same
      // number. For example, 204 reads STRINGS[1078], and a name equal to STRINGS[1078] gives back
      // 204.
      switch(in_iWindowsEncodingCharset) {
      case 0 : 
         sEncoding = STRINGS[1081];
         break;
      case 128 : 
         sEncoding = STRINGS[1079];
         break;
      case 129 : 
         sEncoding = STRINGS[1082];
         break;
      case 134 : 
         sEncoding = STRINGS[1083];
         break;
      case 136 : 
         sEncoding = STRINGS[1080];
         break;
      case 161 : 
         sEncoding = STRINGS[1087];
         break;
      case 162 : 
         sEncoding = STRINGS[1077];
         break;
      case 163 : 
         sEncoding = STRINGS[1086];
         break;
      case 177 : 
         sEncoding = STRINGS[1088];
         break;
      case 178 : 
         sEncoding = STRINGS[1076];
         break;
      case 186 : 
         sEncoding = STRINGS[1089];
         break;
      case 204 : 
         sEncoding = STRINGS[1078];
         break;
      case 222 : 
         sEncoding = STRINGS[1085];
         break;
      case 238 : 
         sEncoding = STRINGS[1084];
         break;
      case 255 : 
         // Charset du projet
         sEncoding = WDProjet.getInstance().getCharset();
         break;          
      case 65001 : 
         sEncoding = STRINGS[1090];
         break;          
      default : 
         // Le code page windows est indéfini, on se rabat sur le charset système.
         sEncoding = Charset.defaultCharset().name();
         break;          
      }
      return sEncoding;
   }

   /**
    * Retourne la valeur associée à un index.
    * @param in_iLangid L'index recherché.
    * @return La valeur associée, 5 par défaut.
    */
   public static int indexForLangId(int in_iLangid) {
      // Every case and the default assign this local before the single return.
      int iIndex;

      // The mapping falls into runs. Inputs 2 to 9 are reordered: 2→3, 3→1, 4→2, 5→4, 6→9, 7→6,
      // 8→7, 9→8. Inputs 10 to 18 map to themselves. Inputs 19 to 30 map to 201 to 212, the input
      // plus 182. Inputs 31 to 61 map to the input minus 12, giving 19 to 49, and 65 maps to 50.
      // For example, 25 gives 207 and 40 gives 28.
      switch(in_iLangid) {
      case 2:
         iIndex = 3;
         break;
      case 3:
         iIndex = 1;
         break;
      case 4:
         iIndex = 2;
         break;
      case 5:
         iIndex = 4;
         break;
      case 6:
         iIndex = 9;
         break;
      case 7:
         iIndex = 6;
         break;
      case 8:
         iIndex = 7;
         break;
      case 9:
         iIndex = 8;
         break;
      case 10:
         iIndex = 10;
         break;
      case 11:
         iIndex = 11;
         break;
      case 12:
         iIndex = 12;
         break;
      case 13:
         iIndex = 13;
         break;
      case 14:
         iIndex = 14;
         break;
      case 15:
         iIndex = 15;
         break;
      case 16:
         iIndex = 16;
         break;
      case 17:
         iIndex = 17;
         break;
      case 18:
         iIndex = 18;
         break;
      case 19:
         // The offset run starts here: 19 gives 201 and each following input adds one, up to 30
         // giving 212. Those results never overlap the small results of the other runs.
         iIndex = 201;
         break;
      case 20:
         iIndex = 202;
         break;
      case 21:
         iIndex = 203;
         break;
      case 22:
         iIndex = 204;
         break;
      case 23:
         iIndex = 205;
         break;
      case 24:
         iIndex = 206;
         break;
      case 25:
         iIndex = 207;
         break;
      case 26:
         iIndex = 208;
         break;
      case 27:
         iIndex = 209;
         break;
      case 28:
         iIndex = 210;
         break;
      case 29:
         iIndex = 211;
         break;
      case 30:
         iIndex = 212;
         break;
      case 31:
         // From 31 on, results return to small numbers: 31 gives 19, 32 gives 20, and so on. They
         // continue just after the 10 to 18 run, so no two inputs share a result.
         iIndex = 19;
         break;
      case 32:
         iIndex = 20;
         break;
      case 33:
         iIndex = 21;
         break;
      case 34:
         iIndex = 22;
         break;
      case 35:
         iIndex = 23;
         break;
      case 36:
         iIndex = 24;
         break;
      case 37:
         iIndex = 25;
         break;
      case 38:
         iIndex = 26;
         break;
      case 39:
         iIndex = 27;
         break;
      case 40:
         iIndex = 28;
         break;
      case 41:
         iIndex = 29;
         break;
      case 42:
         iIndex = 30;
         break;
      case 43:
         iIndex = 31;
         break;
      case 44:
         iIndex = 32;
         break;
      case 45:
         iIndex = 33;
         break;
      case 46:
         iIndex = 34;
         break;
      case 47:
         iIndex = 35;
         break;
      case 48:
         iIndex = 36;
         break;
      case 49:
         iIndex = 37;
         break;
      case 50:
         iIndex = 38;
         break;
      case 51:
         iIndex = 39;
         break;
      case 52:
         iIndex = 40;
         break;
      case 53:
         iIndex = 41;
         break;
      case 54:
         iIndex = 42;
         break;
      case 55:
         iIndex = 43;
         break;
      case 56:
         iIndex = 44;
         break;
      case 57:
         iIndex = 45;
         break;
      case 58:
         iIndex = 46;
         break;
      case 59:
         iIndex = 47;
         break;
      case 60:
         iIndex = 48;
         break;
      case 61:
         iIndex = 49;
         break;
      // 65 gives 50. Inputs 62, 63 and 64 have no case and reach the default.
      case 65:
         iIndex = 50;
         break;
      // No case produces 5, so a result of 5 always means the input was not recognised. That
      // covers input 1, 0, negatives, 62 to 64 and anything above 65.
      default:
         iIndex = 5;
         break;
      }
      return iIndex;
   }

   /**
    * Déchiffre une chaîne (XOR avec une clé cyclique de 5 caractères).
    */
   private static String decode(char[] in_tabChars) {
      // decode overwrites the array it is given and then builds the String from that same array.
      // toChars hands it a new array from toCharArray, so no other code sees the change.
      int iLength = in_tabChars.length;
      // The condition iLength > i is the same as i < iLength, so each position is visited exactly
      // once.
      for (int i = 0; iLength > i; i++) {
         char cChar = in_tabChars[i];
         int iKey;
         // The key depends only on the position modulo 5, not on the character or the string.
         // Positions 0, 5 and 10 use 71; 1 and 6 use 17; 2 and 7 use 70; 3 and 8 use 123; 4 and 9
         // use 74. The pattern repeats every five characters.
         switch (i % 5) {
            case 0:
               iKey = 71;
               break;
            case 1:
               iKey = 17;
               break;
            case 2:
               iKey = 70;
               break;
            case 3:
               iKey = 123;
               break;
            default:
               iKey = 74;
               break;
         }
         // XOR with the same key is its own inverse, so running the same keys over the output
         // gives back the input. Both operands fit in 16 bits, so the cast back to char loses
         // nothing.
         in_tabChars[i] = (char) (iKey ^ cChar);
      }
      // intern() returns the pooled instance, so equal decoded entries in STRINGS are the same
      // object. The lookups compare with equals and equalsIgnoreCase, so nothing here depends on
      // that identity.
      return new String(in_tabChars).intern();
   }

   /**
    * Convertit la chaîne chiffrée en tableau de caractères ; une chaîne d'un seul caractère est pré-transformée.
    */
   private static char[] toChars(String in_sValue) {
      // toCharArray returns a new array on each call, which decode then changes in place. A null
      // argument throws NullPointerException here.
      char[] tabChars = in_sValue.toCharArray();
      // Only one-character input gets an extra XOR with 0x4a (74) before decode. decode then XORs
      // position 0 with 71, so that single character ends up XORed with 74 ^ 71 = 13 in total.
      // Longer input goes through decode's five-key cycle alone.
      if (tabChars.length == 1) {
         tabChars[0] ^= 0x4a;
      }
      return tabChars;
   }

}
