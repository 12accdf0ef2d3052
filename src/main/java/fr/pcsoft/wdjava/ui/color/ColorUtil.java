/*
 * Static helpers for ARGB colours packed in an int, with alpha in the top byte, then red, green
 * and blue. parseColor turns text into a colour and accepts #RGB, #RRGGBB, a three-component
 * functional form and names from a table. A name resolves through a second parseColor call, and
 * unrecognised text ends in a WDErreurManager error. Brightness, HSL and red/blue swap helpers
 * work on the int directly, with toHsl and hslToRgb as the shared conversion pair; their component
 * orders differ. ColorValue objects come from getCachedColor, a weakly referenced map keyed by
 * ARGB value that darken, lighten and resolveColor also use. nextPaletteColor walks a fixed
 * palette with a shared counter and varies lightness on each pass past its end.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.NumberUtil;
import fr.pcsoft.wdjava.core.date.HexCodec;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.text.StringHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Calculs sur les couleurs.
 */
public class ColorUtil {

   /**
    * These constants drive nextPaletteColor. LIGHTNESS_VARIANTS is the cycle length in palette
    * passes and HALF_STEP_COUNT is how many passes lighten before the rest darken. LIGHTNESS_STEP
    * is the points per step, and MAX_LIGHTNESS and MIN_LIGHTNESS bound the result.
    */
   private static final int LIGHTNESS_VARIANTS = 11;
   private static final double MAX_LIGHTNESS = 92;
   private static final int HALF_STEP_COUNT = 2;
   private static final double LIGHTNESS_STEP = 4.5;
   private static final double MIN_LIGHTNESS = 10;

   /**
    * String table filled once at class load by passing each literal through unmaskChars and then
    * decodeString. parseColor uses entry 112 as the functional-form prefix, entry 6 as the error
    * message and many others as name/value pairs.
    */
   private static final String[] STRINGS = {
         decodeString(unmaskChars("")), // 0
         decodeString(unmaskChars("")), // 1
         decodeString(unmaskChars("")), // 2
         decodeString(unmaskChars("")), // 3
         decodeString(unmaskChars("")), // 4
         decodeString(unmaskChars("")), // 5
         decodeString(unmaskChars("")), // 6
         decodeString(unmaskChars("")), // 7
         decodeString(unmaskChars("")), // 8
         decodeString(unmaskChars("")), // 9
         decodeString(unmaskChars("")), // 10
         decodeString(unmaskChars("")), // 11
         decodeString(unmaskChars("")), // 12
         decodeString(unmaskChars("")), // 13
         decodeString(unmaskChars("")), // 14
         decodeString(unmaskChars("")), // 15
         decodeString(unmaskChars("")), // 16
         decodeString(unmaskChars("")), // 17
         decodeString(unmaskChars("")), // 18
         decodeString(unmaskChars("")), // 19
         decodeString(unmaskChars("")), // 20
         decodeString(unmaskChars("")), // 21
         decodeString(unmaskChars("")), // 22
         decodeString(unmaskChars("")), // 23
         decodeString(unmaskChars("")), // 24
         decodeString(unmaskChars("")), // 25
         decodeString(unmaskChars("")), // 26
         decodeString(unmaskChars("")), // 27
         decodeString(unmaskChars("")), // 28
         decodeString(unmaskChars("")), // 29
         decodeString(unmaskChars("")), // 30
         decodeString(unmaskChars("")), // 31
         decodeString(unmaskChars("")), // 32
         decodeString(unmaskChars("")), // 33
         decodeString(unmaskChars("")), // 34
         decodeString(unmaskChars("")), // 35
         decodeString(unmaskChars("")), // 36
         decodeString(unmaskChars("")), // 37
         decodeString(unmaskChars("")), // 38
         decodeString(unmaskChars("")), // 39
         decodeString(unmaskChars("")), // 40
         decodeString(unmaskChars("")), // 41
         decodeString(unmaskChars("")), // 42
         decodeString(unmaskChars("")), // 43
         decodeString(unmaskChars("")), // 44
         decodeString(unmaskChars("")), // 45
         decodeString(unmaskChars("")), // 46
         decodeString(unmaskChars("")), // 47
         decodeString(unmaskChars("")), // 48
         decodeString(unmaskChars("")), // 49
         decodeString(unmaskChars("")), // 50
         decodeString(unmaskChars("")), // 51
         decodeString(unmaskChars("")), // 52
         decodeString(unmaskChars("")), // 53
         decodeString(unmaskChars("")), // 54
         decodeString(unmaskChars("")), // 55
         decodeString(unmaskChars("")), // 56
         decodeString(unmaskChars("")), // 57
         decodeString(unmaskChars("")), // 58
         decodeString(unmaskChars("")), // 59
         decodeString(unmaskChars("")), // 60
         decodeString(unmaskChars("")), // 61
         decodeString(unmaskChars("")), // 62
         decodeString(unmaskChars("")), // 63
         decodeString(unmaskChars("")), // 64
         decodeString(unmaskChars("")), // 65
         decodeString(unmaskChars("")), // 66
         decodeString(unmaskChars("")), // 67
         decodeString(unmaskChars("")), // 68
         decodeString(unmaskChars("")), // 69
         decodeString(unmaskChars("")), // 70
         decodeString(unmaskChars("")), // 71
         decodeString(unmaskChars("")), // 72
         decodeString(unmaskChars("")), // 73
         decodeString(unmaskChars("")), // 74
         decodeString(unmaskChars("")), // 75
         decodeString(unmaskChars("")), // 76
         decodeString(unmaskChars("")), // 77
         decodeString(unmaskChars("")), // 78
         decodeString(unmaskChars("")), // 79
         decodeString(unmaskChars("")), // 80
         decodeString(unmaskChars("")), // 81
         decodeString(unmaskChars("")), // 82
         decodeString(unmaskChars("")), // 83
         decodeString(unmaskChars("")), // 84
         decodeString(unmaskChars("")), // 85
         decodeString(unmaskChars("")), // 86
         decodeString(unmaskChars("")), // 87
         decodeString(unmaskChars("")), // 88
         decodeString(unmaskChars("")), // 89
         decodeString(unmaskChars("")), // 90
         decodeString(unmaskChars("")), // 91
         decodeString(unmaskChars("")), // 92
         decodeString(unmaskChars("")), // 93
         decodeString(unmaskChars("")), // 94
         decodeString(unmaskChars("")), // 95
         decodeString(unmaskChars("")), // 96
         decodeString(unmaskChars("")), // 97
         decodeString(unmaskChars("")), // 98
         decodeString(unmaskChars("")), // 99
         decodeString(unmaskChars("")), // 100
         decodeString(unmaskChars("")), // 101
         decodeString(unmaskChars("")), // 102
         decodeString(unmaskChars("")), // 103
         decodeString(unmaskChars("")), // 104
         decodeString(unmaskChars("")), // 105
         decodeString(unmaskChars("")), // 106
         decodeString(unmaskChars("")), // 107
         decodeString(unmaskChars("")), // 108
         decodeString(unmaskChars("")), // 109
         decodeString(unmaskChars("")), // 110
         decodeString(unmaskChars("")), // 111
         decodeString(unmaskChars("")), // 112
         decodeString(unmaskChars("")), // 113
         decodeString(unmaskChars("")), // 114
         decodeString(unmaskChars("")), // 115
         decodeString(unmaskChars("")), // 116
         decodeString(unmaskChars("")), // 117
         decodeString(unmaskChars("")), // 118
         decodeString(unmaskChars("")), // 119
         decodeString(unmaskChars("")), // 120
         decodeString(unmaskChars("")), // 121
         decodeString(unmaskChars("")), // 122
         decodeString(unmaskChars("")), // 123
         decodeString(unmaskChars("")), // 124
         decodeString(unmaskChars("")), // 125
         decodeString(unmaskChars("")), // 126
         decodeString(unmaskChars("")), // 127
         decodeString(unmaskChars("")), // 128
         decodeString(unmaskChars("")), // 129
         decodeString(unmaskChars("")), // 130
         decodeString(unmaskChars("")), // 131
         decodeString(unmaskChars("")), // 132
         decodeString(unmaskChars("")), // 133
         decodeString(unmaskChars("")), // 134
         decodeString(unmaskChars("")), // 135
         decodeString(unmaskChars("")), // 136
         decodeString(unmaskChars("")), // 137
         decodeString(unmaskChars("")), // 138
         decodeString(unmaskChars("")), // 139
         decodeString(unmaskChars("")), // 140
         decodeString(unmaskChars("")), // 141
         decodeString(unmaskChars("")), // 142
         decodeString(unmaskChars("")), // 143
         decodeString(unmaskChars("")), // 144
         decodeString(unmaskChars("")), // 145
         decodeString(unmaskChars("")), // 146
         decodeString(unmaskChars("")), // 147
         decodeString(unmaskChars("")), // 148
         decodeString(unmaskChars("")), // 149
         decodeString(unmaskChars("")), // 150
         decodeString(unmaskChars("")), // 151
         decodeString(unmaskChars("")), // 152
         decodeString(unmaskChars("")), // 153
         decodeString(unmaskChars("")), // 154
         decodeString(unmaskChars("")), // 155
         decodeString(unmaskChars("")), // 156
         decodeString(unmaskChars("")), // 157
         decodeString(unmaskChars("")), // 158
         decodeString(unmaskChars("")), // 159
         decodeString(unmaskChars("")), // 160
         decodeString(unmaskChars("")), // 161
         decodeString(unmaskChars("")), // 162
         decodeString(unmaskChars("")), // 163
         decodeString(unmaskChars("")), // 164
         decodeString(unmaskChars("")), // 165
         decodeString(unmaskChars("")), // 166
         decodeString(unmaskChars("")), // 167
         decodeString(unmaskChars("")), // 168
         decodeString(unmaskChars("")), // 169
         decodeString(unmaskChars("")), // 170
         decodeString(unmaskChars("")), // 171
         decodeString(unmaskChars("")), // 172
         decodeString(unmaskChars("")), // 173
         decodeString(unmaskChars("")), // 174
         decodeString(unmaskChars("")), // 175
         decodeString(unmaskChars("")), // 176
         decodeString(unmaskChars("")), // 177
         decodeString(unmaskChars("")), // 178
         decodeString(unmaskChars("")), // 179
         decodeString(unmaskChars("")), // 180
         decodeString(unmaskChars("")), // 181
         decodeString(unmaskChars("")), // 182
         decodeString(unmaskChars("")), // 183
         decodeString(unmaskChars("")), // 184
         decodeString(unmaskChars("")), // 185
         decodeString(unmaskChars("")), // 186
         decodeString(unmaskChars("")), // 187
         decodeString(unmaskChars("")), // 188
         decodeString(unmaskChars("")), // 189
         decodeString(unmaskChars("")), // 190
         decodeString(unmaskChars("")), // 191
         decodeString(unmaskChars("")), // 192
         decodeString(unmaskChars("")), // 193
         decodeString(unmaskChars("")), // 194
         decodeString(unmaskChars("")), // 195
         decodeString(unmaskChars("")), // 196
         decodeString(unmaskChars("")), // 197
         decodeString(unmaskChars("")), // 198
         decodeString(unmaskChars("")), // 199
         decodeString(unmaskChars("")), // 200
         decodeString(unmaskChars("")), // 201
         decodeString(unmaskChars("")), // 202
         decodeString(unmaskChars("")), // 203
         decodeString(unmaskChars("")), // 204
         decodeString(unmaskChars("")), // 205
         decodeString(unmaskChars("")), // 206
         decodeString(unmaskChars("")), // 207
         decodeString(unmaskChars("")), // 208
         decodeString(unmaskChars("")), // 209
         decodeString(unmaskChars("")), // 210
         decodeString(unmaskChars("")), // 211
         decodeString(unmaskChars("")), // 212
         decodeString(unmaskChars("")), // 213
         decodeString(unmaskChars("")), // 214
         decodeString(unmaskChars("")), // 215
         decodeString(unmaskChars("")), // 216
         decodeString(unmaskChars("")), // 217
         decodeString(unmaskChars("")), // 218
         decodeString(unmaskChars("")), // 219
         decodeString(unmaskChars("")), // 220
         decodeString(unmaskChars("")), // 221
         decodeString(unmaskChars("")), // 222
         decodeString(unmaskChars("")), // 223
         decodeString(unmaskChars("")), // 224
         decodeString(unmaskChars("")), // 225
         decodeString(unmaskChars("")), // 226
         decodeString(unmaskChars("")), // 227
         decodeString(unmaskChars("")), // 228
         decodeString(unmaskChars("")), // 229
         decodeString(unmaskChars("")), // 230
         decodeString(unmaskChars("")), // 231
         decodeString(unmaskChars("")), // 232
         decodeString(unmaskChars("")), // 233
         decodeString(unmaskChars("")), // 234
         decodeString(unmaskChars("")), // 235
         decodeString(unmaskChars("")), // 236
         decodeString(unmaskChars("")), // 237
         decodeString(unmaskChars("")), // 238
         decodeString(unmaskChars("")), // 239
         decodeString(unmaskChars("")), // 240
         decodeString(unmaskChars("")), // 241
         decodeString(unmaskChars("")), // 242
         decodeString(unmaskChars("")), // 243
         decodeString(unmaskChars("")), // 244
         decodeString(unmaskChars("")), // 245
         decodeString(unmaskChars("")), // 246
         decodeString(unmaskChars("")), // 247
         decodeString(unmaskChars("")), // 248
         decodeString(unmaskChars("")), // 249
         decodeString(unmaskChars("")), // 250
         decodeString(unmaskChars("")), // 251
         decodeString(unmaskChars("")), // 252
         decodeString(unmaskChars("")), // 253
         decodeString(unmaskChars("")), // 254
         decodeString(unmaskChars("")), // 255
         decodeString(unmaskChars("")), // 256
         decodeString(unmaskChars("")), // 257
         decodeString(unmaskChars("")), // 258
         decodeString(unmaskChars("")), // 259
         decodeString(unmaskChars("")), // 260
         decodeString(unmaskChars("")), // 261
         decodeString(unmaskChars("")), // 262
         decodeString(unmaskChars("")), // 263
         decodeString(unmaskChars("")), // 264
         decodeString(unmaskChars("")), // 265
         decodeString(unmaskChars("")), // 266
         decodeString(unmaskChars("")), // 267
         decodeString(unmaskChars("")), // 268
         decodeString(unmaskChars("")), // 269
         decodeString(unmaskChars("")), // 270
         decodeString(unmaskChars("")), // 271
         decodeString(unmaskChars("")), // 272
         decodeString(unmaskChars("")), // 273
         decodeString(unmaskChars("")), // 274
         decodeString(unmaskChars("")), // 275
         decodeString(unmaskChars("")), // 276
         decodeString(unmaskChars("")), // 277
         decodeString(unmaskChars("")), // 278
         decodeString(unmaskChars("")), // 279
         decodeString(unmaskChars("")), // 280
         decodeString(unmaskChars("")), // 281
         decodeString(unmaskChars("")), // 282
         decodeString(unmaskChars("")), // 283
         decodeString(unmaskChars("")), // 284
         decodeString(unmaskChars("")) ,// 285
         decodeString(unmaskChars(""))  // 286
   };

   /**
    * Base colours walked by nextPaletteColor; its length sets how many slots pass before the
    * lightness starts shifting.
    */
   private static final int[] palette = {};

   /**
    * Gives one 0..255 channel from the HSL levels p (low) and q (high) for a hue in degrees. The
    * level rises from p to q over 0–60, holds q up to 180, falls back over 180–240 and stays at p
    * beyond. Example from hslToRgb(0, 50, 100): p=0 and q=1; hue 120 gives 255, hue 0 gives 0, and
    * hue -120 wraps to 240 and gives 0, so the colour is pure red.
    */
   private static int hueToChannel(double p, double q, double hue) {
      // Only one turn is added or removed, which covers the ±120 offsets that hslToRgb passes; a
      // hue of exactly 360 is left as is and lands in the last branch.
      if ( hue > 360d ) {
         hue = hue - 360d;
      }
      else if ( hue < 0 ) {
         hue = hue + 360d;
      }

      if ( hue < 60d ) {
         q = p + ( q - p ) * hue / 60d;
      }
      else if ( hue < 180d ) {
         // q reste inchangé
      }
      else if ( hue < 240d ) {
         q = p + ( q - p ) * ( 240d - hue ) / 60d;
      }
      else {
         q = p;
      }

      // Rounding then clamping guarantees a byte value whatever p and q are.
      final int channelValue = (int)Math.round( q * 255d );
      return channelValue < 0 ? 0 : channelValue > 255 ? 255 : channelValue;
   }

   /**
    * Shifts red, green and blue by brightness percent of full scale (2.55 per unit) and clamps
    * each to 0..255, keeping alpha; negative values darken. Example: red 100 with brightness 10
    * gives (int)(100 + 25.5) = 125, and brightness 100 turns every channel to 255.
    */
   public static final int adjustBrightness(int pColor, int brightness) {
      // The >> shift is arithmetic, so the & 0xFF is what removes the copied sign bits when alpha
      // is 0x80 or more.
      final int a = ( ( pColor >> 24 ) & 0xFF );
      int r = ( pColor >> 16 ) & 0xFF;
      int g = ( pColor >> 8 ) & 0xFF;
      int b = pColor & 0xFF;

      r = (int) ( r + brightness * 2.55 );
      g = (int) ( g + brightness * 2.55 );
      b = (int) ( b + brightness * 2.55 );
      r = ( r < 0 ? 0 : ( r > 255 ? 255 : r ) );
      g = ( g < 0 ? 0 : ( g > 255 ? 255 : g ) );
      b = ( b < 0 ? 0 : ( b > 255 ? 255 : b ) );

      return ( a << 24 ) | ( r << 16 ) | ( g << 8 ) | b;
   }

   /**
    * Adds offsets to the colour's hue (degrees), saturation and lightness (percent). The hue wraps
    * and the other two clamp to 0..100; RGB is then rebuilt and the original alpha restored.
    */
   public static final int adjustHsl(int pColor, int h, int s, int l) {
      final int[] hsl = toHsl(pColor);
      // The double modulo wraps negative sums: hue 10 with h = -30 gives (-20 % 360 + 360) % 360 =
      // 340.
      final int h2 = Math.max(0, Math.min(360, ((hsl[0] + h) % 360 + 360) % 360));
      final int s2 = Math.max(0, Math.min(100, hsl[1] + s));
      final int l2 = Math.max(0, Math.min(100, hsl[2] + l));

      // hslToRgb takes lightness before saturation and always returns alpha 0xFF, so its top byte
      // is masked off and replaced by the input's alpha.
      return (((pColor >> 24) & 0xFF) << 24) | ( hslToRgb(h2, l2, s2) & 0x00FFFFFF );
   }

   /**
    * Converts the ColorValue's ARGB with swapRedBlue, including that method's rule that a fully
    * transparent input gives 0xFFFFFFFF.
    */
   public static int toNativeColor(ColorValue pColorValue) {
      return swapRedBlue(pColorValue.getColor());
   }

   /**
    * Lit une couleur.
    *
    * @param pColor
    *           la couleur en texte
    * @return la couleur Android.
    */
   public static final int parseColor(final String pColor) {
      // Upper-casing lets hex digits and names be written in any case; a null argument throws here
      // before any error is reported.
      final String upperColor = pColor.toUpperCase();

      final int len = upperColor.length();
      // Empty text skips every branch and reaches the error at the end.
      if ( ! StringHelper.isEmpty(upperColor) ) {
         if ( upperColor.charAt(0) == '#' ) {
            // Shorthand form: each digit is doubled, so #F80 gives 0xFF, 0x88 and 0x00.
            if ( len == 4 ) { // #5A5
               final StringBuilder buffer = new StringBuilder(2);
               final char zero = upperColor.charAt(1);
               buffer.append( zero ).append( zero );
               final int r = (int)HexCodec.parseHexLong(buffer.toString());
               final char one = upperColor.charAt(2);
               buffer.setCharAt(0, one );
               buffer.setCharAt(1, one );
               // The buffer keeps its earlier characters and grows to four and then six digits.
               // argb keeps only the low byte, the last two digits, so each channel still ends up
               // with its doubled digit.
               buffer.append( one ).append( one );
               final int g = (int)HexCodec.parseHexLong(buffer.toString());
               final char two = upperColor.charAt(3);
               buffer.setCharAt(0, two );
               buffer.setCharAt(1, two );
               buffer.append( two ).append( two );
               final int b = (int)HexCodec.parseHexLong(buffer.toString());
               return argb(r, g, b, 0xFF);
            }
            else if ( len == 7 ) { // #355A55
               int r = (int)HexCodec.parseHexLong(upperColor.substring(1, 3 ));
               int g = (int)HexCodec.parseHexLong(upperColor.substring(3, 5 ));
               int b = (int)HexCodec.parseHexLong(upperColor.substring(5, 7 ));
               // Opacité fixée à 0xFF.
               return argb(r, g, b, 0xFF);
            }
         }
         else if ( upperColor.startsWith(STRINGS[112]) ) {
            // Holds red, green and blue in order; index selects the component being read.
            int[] rgba = new int[3];
            int i = 4;
            int index = 0;
            final StringBuilder buf = new StringBuilder(3);
            char c;
            while ( i < len ) {
               c = upperColor.charAt(i);
               // Digits build up the current component; any other character, spaces included, ends
               // it.
               if ( Character.isDigit(c) ) {
                  buf.append(c);
               }
               else {
                  // A '%' after the digits scales the value from 0..100 to 0..255 and is stepped
                  // over, so 50% becomes (int)127.5 = 127.
                  rgba[index] = NumberUtil.toInt(buf.toString());
                  if ( c == '%' ) {
                     rgba[index] = (int)(rgba[index] / 100.0 * 255.0);
                     i++;
                  }
                  // After a '%' this tests the next character. A ',' is accepted only after the
                  // first two components, and it clears the buffer for the next one.
                  if ( upperColor.charAt(i) == ',' && index < 2 ) {
                     // Fin de cette composante.
                     index++;
                     buf.setLength(0);
                  }
                  else if ( upperColor.charAt(i) == ')' && index == 2 ) {
                     // Text after the closing ')' is rejected. Example: components 10,50%,255)
                     // give red 10, green 127 and blue 255 with opaque alpha.
                     if ( i != len - 1 ) {
                        break;
                     }
                     else {
                        // Toutes les composantes sont lues
                        return argb(rgba[0], rgba[1], rgba[2], 0xFF);
                     }
                  }
                  else {
                     // Format incorrect.
                     break;
                  }
               }
               // Reached for digits and accepted commas; running out of characters before ')'
               // leaves the loop and ends in the error.
               i++;
            }
         }
         else {
            // Name table: each row pairs a name with another colour text that is parsed again. The
            // array is rebuilt on every call that reaches this branch, and several names share one
            // value.
            String[][] colorMatrix = {
                  { STRINGS[30] ,STRINGS[282] },
                  { STRINGS[91] ,STRINGS[175]},
                  { STRINGS[107] ,STRINGS[40]},
                  { STRINGS[145] ,STRINGS[79]},
                  { STRINGS[160] ,STRINGS[37]},
                  { STRINGS[64] ,STRINGS[186]},
                  { STRINGS[36] ,STRINGS[189]},
                  { STRINGS[227] ,STRINGS[191]},
                  { STRINGS[284] ,STRINGS[57]},
                  { STRINGS[130] ,STRINGS[180]},
                  { STRINGS[185] ,STRINGS[5]},
                  { STRINGS[153] ,STRINGS[139]},
                  { STRINGS[124] ,STRINGS[80]},
                  { STRINGS[9] ,STRINGS[131]},
                  { STRINGS[211] ,STRINGS[61]},
                  { STRINGS[2] ,STRINGS[250]},
                  { STRINGS[162] ,STRINGS[35]},
                  { STRINGS[184] ,STRINGS[94]},
                  { STRINGS[63] ,STRINGS[179]},
                  { STRINGS[210] ,STRINGS[269]},
                  { STRINGS[48] ,STRINGS[40]},
                  { STRINGS[239] ,STRINGS[70]},
                  { STRINGS[241] ,STRINGS[88]},
                  { STRINGS[33] ,STRINGS[183]},
                  { STRINGS[11] ,STRINGS[215]},
                  { STRINGS[149] ,STRINGS[215]},
                  { STRINGS[245] ,STRINGS[119]},
                  { STRINGS[231] ,STRINGS[95]},
                  { STRINGS[159] ,STRINGS[82]},
                  { STRINGS[208] ,STRINGS[118]},
                  { STRINGS[273] ,STRINGS[111]},
                  { STRINGS[109] ,STRINGS[168]},
                  { STRINGS[167] ,STRINGS[242]},
                  { STRINGS[177] ,STRINGS[178]},
                  { STRINGS[103] ,STRINGS[23]},
                  { STRINGS[136] ,STRINGS[195]},
                  { STRINGS[73] ,STRINGS[187]},
                  { STRINGS[69] ,STRINGS[187]},
                  { STRINGS[50] ,STRINGS[259]},
                  { STRINGS[68] ,STRINGS[221]},
                  { STRINGS[44] ,STRINGS[114]},
                  { STRINGS[47] ,STRINGS[90]},
                  { STRINGS[116] ,STRINGS[108]},
                  { STRINGS[233] ,STRINGS[108]},
                  { STRINGS[264] ,STRINGS[223]},
                  { STRINGS[117] ,STRINGS[49]},
                  { STRINGS[255] ,STRINGS[8]},
                  { STRINGS[207] ,STRINGS[99]},
                  { STRINGS[39] ,STRINGS[113]},
                  { STRINGS[21] ,STRINGS[190]},
                  { STRINGS[75] ,STRINGS[45]},
                  { STRINGS[138] ,STRINGS[0]},
                  { STRINGS[1] ,STRINGS[146]},
                  { STRINGS[219] ,STRINGS[243]},
                  { STRINGS[55] ,STRINGS[243]},
                  { STRINGS[240] ,STRINGS[51]},
                  { STRINGS[274] ,STRINGS[123]},
                  { STRINGS[254] ,STRINGS[198]},
                  { STRINGS[29] ,STRINGS[126]},
                  { STRINGS[77] ,STRINGS[89]},
                  { STRINGS[42] ,STRINGS[283]},
                  { STRINGS[193] ,STRINGS[102]},
                  { STRINGS[152] ,STRINGS[84]},
                  { STRINGS[222] ,STRINGS[110]},
                  { STRINGS[182] ,STRINGS[234]},
                  { STRINGS[268] ,STRINGS[201]},
                  { STRINGS[229] ,STRINGS[87]},
                  { STRINGS[199] ,STRINGS[217]},
                  { STRINGS[244] ,STRINGS[46]},
                  { STRINGS[151] ,STRINGS[120]},
                  { STRINGS[142] ,STRINGS[58]},
                  { STRINGS[165] ,STRINGS[67]},
                  { STRINGS[247] ,STRINGS[4]},
                  { STRINGS[252] ,STRINGS[4]},
                  { STRINGS[212] ,STRINGS[161]},
                  { STRINGS[31] ,STRINGS[251]},
                  { STRINGS[143] ,STRINGS[155]},
                  { STRINGS[98] ,STRINGS[206]},
                  { STRINGS[278] ,STRINGS[166]},
                  { STRINGS[265] ,STRINGS[166]},
                  { STRINGS[83] ,STRINGS[26]},
                  { STRINGS[236] ,STRINGS[262]},
                  { STRINGS[253] ,STRINGS[230]},
                  { STRINGS[224] ,STRINGS[188]},
                  { STRINGS[132] ,STRINGS[106]},
                  { STRINGS[141] ,STRINGS[113]},
                  { STRINGS[144] ,STRINGS[105]},
                  { STRINGS[276] ,STRINGS[272]},
                  { STRINGS[148] ,STRINGS[20]},
                  { STRINGS[261] ,STRINGS[238]},
                  { STRINGS[65] ,STRINGS[54]},
                  { STRINGS[237] ,STRINGS[173]},
                  { STRINGS[281] ,STRINGS[267]},
                  { STRINGS[13] ,STRINGS[129]},
                  { STRINGS[10] ,STRINGS[205]},
                  { STRINGS[19] ,STRINGS[100]},
                  { STRINGS[62] ,STRINGS[258]},
                  { STRINGS[181] ,STRINGS[60]},
                  { STRINGS[220] ,STRINGS[154]},
                  { STRINGS[147] ,STRINGS[93]},
                  { STRINGS[203] ,STRINGS[76]},
                  { STRINGS[127] ,STRINGS[17]},
                  { STRINGS[115] ,STRINGS[74]},
                  { STRINGS[158] ,STRINGS[128]},
                  { STRINGS[137] ,STRINGS[27]},
                  { STRINGS[101] ,STRINGS[3]},
                  { STRINGS[104] ,STRINGS[78]},
                  { STRINGS[41] ,STRINGS[133]},
                  { STRINGS[280] ,STRINGS[235]},
                  { STRINGS[271] ,STRINGS[277]},
                  { STRINGS[121] ,STRINGS[135]},
                  { STRINGS[202] ,STRINGS[194]},
                  { STRINGS[150] ,STRINGS[134]},
                  { STRINGS[24] ,STRINGS[226]},
                  { STRINGS[204] ,STRINGS[18]},
                  { STRINGS[122] ,STRINGS[263]},
                  { STRINGS[81] ,STRINGS[85]},
                  { STRINGS[270] ,STRINGS[157]},
                  { STRINGS[92] ,STRINGS[286]},
                  { STRINGS[257] ,STRINGS[16]},
                  { STRINGS[246] ,STRINGS[12]},
                  { STRINGS[97] ,STRINGS[164]},
                  { STRINGS[260] ,STRINGS[200]},
                  { STRINGS[7] ,STRINGS[266]},
                  { STRINGS[22] ,STRINGS[96]},
                  { STRINGS[86] ,STRINGS[34]},
                  { STRINGS[279] ,STRINGS[43]},
                  { STRINGS[72] ,STRINGS[53]},
                  { STRINGS[172] ,STRINGS[169]},
                  { STRINGS[197] ,STRINGS[32]},
                  { STRINGS[66] ,STRINGS[14]},
                  { STRINGS[214] ,STRINGS[171]},
                  { STRINGS[38] ,STRINGS[171]},
                  { STRINGS[15] ,STRINGS[71]},
                  { STRINGS[249] ,STRINGS[192]},
                  { STRINGS[163] ,STRINGS[176]},
                  { STRINGS[170] ,STRINGS[248]},
                  { STRINGS[56] ,STRINGS[28]},
                  { STRINGS[25] ,STRINGS[218]},
                  { STRINGS[225] ,STRINGS[196]},
                  { STRINGS[285] ,STRINGS[213]},
                  { STRINGS[59] ,STRINGS[156]},
                  { STRINGS[52] ,STRINGS[216]},
                  { STRINGS[174] ,STRINGS[232]},
                  { STRINGS[125] ,STRINGS[256]},
                  { STRINGS[140] ,STRINGS[275]},
                  { STRINGS[209] ,STRINGS[228]} };
            // Linear search where the first matching row wins. The comparison uses the upper-cased
            // input, so a table name matches only if it is stored in upper case.
            final int l = colorMatrix.length;
            for ( int i=0 ; i< l ; i++) {
               if ( upperColor.equals( colorMatrix[i][0]) ) {
                  // Because of the recursion, a row's value must itself be an accepted form, or
                  // the inner call reports the error.
                  return parseColor(colorMatrix[i][1]);
               }
            }
         }
      }
      // Every unrecognised or malformed text ends here, with the original, not upper-cased, text
      // in the message; 0 is the result if raiseError returns.
      WDErreurManager.raiseError(LocalizedMessages.formatSingleArgMessage(STRINGS[6], pColor));
      return 0;
   }

   /**
    * Shared map from Integer ARGB value to a WeakReference of ColorValue. Entries do not keep
    * their colour alive, so cleared references linger until getCachedColor sweeps them.
    */
   public static final HashMap cache = new HashMap(16);

   /**
    * Returns the ColorValue for an ARGB value, reusing the cached one while something still holds
    * it; otherwise it creates and registers a new one.
    */
   public final static ColorValue getCachedColor(final int pARGB) {
      ColorValue res = null;
      // Integer keys compare by value, so any boxing of the same int finds the entry.
      final Integer id = new Integer(pARGB);
      final WeakReference ref = (WeakReference)cache.get(id);
      if ( ref != null ) {
         // A non-null reference still yields null once its ColorValue has been collected; that
         // case falls through to building a new one.
         res = (ColorValue)ref.get();
         if ( res != null ) {
            return res;
         }
      }
      res = new ColorValue(pARGB);
      // put replaces a cleared entry under the same key, so the map never holds two entries for
      // one value.
      cache.put(id, new WeakReference(res));

      // A sweep runs whenever the size after insertion is a multiple of 5, as at 5, 10 or 15
      // entries. The new colour is strongly held by res, so its own entry survives the sweep.
      if ( cache.size() % 5 == 0 ) {
         // On supprime les vieilles références
         for ( final Iterator iter = cache.keySet().iterator(); iter.hasNext(); ) {
            final Integer key = (Integer)iter.next();
            final WeakReference ref2 = (WeakReference)cache.get(key);
            if ( ref2.get() == null ) {
               // Removal must go through the iterator; calling cache.remove inside this loop would
               // make the key-set iterator throw ConcurrentModificationException.
               iter.remove();
            }
         }
      }

      return res;
   }

   /**
    * Exchanges the red and blue bytes and drops the alpha byte, so 0xFF123456 gives 0x00563412. A
    * fully transparent input (alpha 0) returns 0xFFFFFFFF instead.
    */
   public static int swapRedBlue(int pColor) {
      return getAlpha(pColor) == 0 ? 0xFFFFFFFF : (((pColor & 0xFF) << 16) | (pColor & 0xFF00) | ((pColor & 0xFF0000) >> 16));
   }

   /**
    * Each argument is masked to its low byte, so values above 255 wrap rather than clamp: 256
    * becomes 0.
    */
   private static final int argb( final int r, final int g, final int b, final int a ) {
      return (((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0));
   }

   /**
    * pPercent is the weight of pStart: 100 gives the start colour and 0 the end one. Example: red
    * 200 to 0 at 25 gives (int)(200*0.25 + 0*0.75) = 50. Alpha is always 255, and the result is a
    * new ColorValue rather than one from the cache.
    */
   public static ColorValue interpolate(final int pStart, final int pEnd, int pPercent) {
      final double percent = pPercent/100D;
      int red = (int)(getRed(pStart) * percent + getRed(pEnd) * (1- percent));
      int green = (int)(getGreen(pStart) * percent + getGreen(pEnd) * (1- percent));
      int blue = (int)(getBlue(pStart) * percent + getBlue(pEnd) * (1- percent));

      // Only the upper bound is clamped.
      red = red > 255 ? 255 : red;
      green = green > 255 ? 255 : green;
      blue = blue > 255 ? 255 : blue;

      return new ColorValue(red,green,blue ,255);
   }

   /**
    * Channel accessors for the ARGB layout; each mask keeps just the one byte after the shift.
    */
   public static final int getRed(final int pColor) {
      return (pColor >> 16) & 0xFF;
   }

   public static final int getGreen(final int pColor) {
      return (pColor >> 8) & 0xFF;
   }

   public static final int getBlue(final int pColor) {
      return (pColor >> 0) & 0xFF;
   }

   /**
    * The mask also removes the sign bits that the arithmetic shift copies in when alpha is 0x80 or
    * more.
    */
   public static final int getAlpha(final int pColor) {
      return (pColor >> 24) & 0xFF;
   }

   /**
    * Asks ColorCache for a darker colour first. Without one, it subtracts 64 from each channel
    * with a floor of 0, keeps alpha and returns the shared instance from getCachedColor. Example:
    * 0xFF804020 gives 0xFF400000.
    */
   public static final ColorValue darken(int pColor) {
      ColorValue darker = ColorCache.findDarker(pColor);
      if ( darker == null ) {
         final int r = Math.max(0, getRed(pColor) - 64);
         final int g = Math.max(0, getGreen(pColor) - 64);
         final int b = Math.max(0, getBlue(pColor) - 64);
         darker = getCachedColor(argb(r, g, b, getAlpha(pColor)));
      }
      return darker;
   }

   /**
    * Mirror of darken: ColorCache is asked first, otherwise 64 is added per channel with a ceiling
    * of 255. Example: 0xFFC08040 gives 0xFFFFC080.
    */
   public static ColorValue lighten(int pColor) {
      ColorValue lighter = ColorCache.findLighter(pColor);
      if ( lighter == null ) {
         final int r = Math.min(255, getRed(pColor) + 64 );
         final int g = Math.min(255, getGreen(pColor) + 64 );
         final int b = Math.min(255, getBlue(pColor) + 64);

         lighter = getCachedColor(argb(r, g, b, getAlpha(pColor)));
      }
      return lighter;
   }

   /**
    * A colour counts as light only when all three channels exceed 128, so 129,129,129 is light
    * while 128,255,255 is dark. Alpha is ignored.
    */
   public static final boolean isDark(final int pColor) {
      boolean res = true;
      if ( (getRed(pColor) > 128) && (getGreen(pColor) > 128) && (getBlue(pColor) > 128) ) {
         res = false;
      }
      return res;
   }

   /**
    * Alpha is ignored, so a transparent black also counts.
    */
   public static final boolean isBlack(final int pColor) {
      boolean res = false;
      if ( (getRed(pColor) == 0) && (getGreen(pColor) == 0) && (getBlue(pColor) == 0) ) {
         res = true;
      }
      return res;
   }

   /**
    * Alpha is ignored here too, so any alpha with full red, green and blue counts as white.
    */
   public static final boolean isWhite(final int pColor) {
      boolean res = false;
      if ( (getRed(pColor) == 255) && (getGreen(pColor) == 255) && (getBlue(pColor) == 255) ) {
         res = true;
      }
      return res;
   }

   /**
    * Writes # followed by two hex digits per channel, dropping alpha, so 0xFF0A0B0C gives
    * "#0a0b0c".
    */
   public static final String toHexString(final int pColor) {
      final StringBuilder sb = new StringBuilder(7);
      sb.append('#');

      // Integer.toHexString gives lowercase digits without padding, so single-digit channels get a
      // leading '0'.
      String color = Integer.toHexString(getRed(pColor));
      if ( color.length() == 1 ) {
         sb.append('0');
      }
      sb.append(color);
      color = Integer.toHexString(getGreen(pColor));
      if ( color.length() == 1 ) {
         sb.append('0');
      }
      sb.append(color);
      color = Integer.toHexString(getBlue(pColor));
      if ( color.length() == 1 ) {
         sb.append('0');
      }
      sb.append(color);

      return sb.toString();
   }

   /**
    * Returns {hue 0..359, saturation 0..100, lightness 0..100}, an order unlike hslToRgb's (h, l,
    * s) arguments. Example: 0xFFFF0000 gives lum=0.5, s=1 and h=60*(6+1-1)=360, which is rounded
    * and reduced to 0, so the result is {0, 100, 50}.
    */
   public static int[] toHsl(int pColor) {
      final double r = ((pColor >> 16) & 0xFF)/255D;
      final double g = ((pColor >> 8) & 0xFF)/255D;
      final double b = ((pColor >> 0) & 0xFF)/255D;

      final double min = Math.min(r,Math.min(g,b));
      final double max = Math.max(r,Math.max(g,b));

      final double delta = max - min;
      final double sum = max + min;
      final double lum = sum/2.0;
      double h = 0D;
      double s= 0D;

      // For greys, hue and saturation stay 0; delta is zero there, so the divisions below must not
      // run.
      if ( max == min ) {
         h=s=0D;
      }
      else {
         // The saturation formula depends on which half of the lightness range the colour lies in.
         s = lum <= 0.5 ? delta/sum: delta/(2.0-sum);

         double dr = (max-r)/delta;
         double dg = (max-g)/delta;
         double db = (max-b)/delta;
         // The 6+ offset keeps the red-branch hue positive; its values from 300 to 420 are brought
         // under 360 by the % below.
         if( r == max ) {
            h = 60*(6+db-dg);
         }
         else if( g == max ) {
            h = 60*(2+dr-db);
         }
         else {
            h = 60*(4+dg-dr);
         }
      }
      h = h < 0D ? h + 360D : h;

      final int[] hsl = new int[3];
      // The % 360 maps a rounded 360 to 0.
      hsl[0] = (int)Math.round(h)%360;
      int val = (int)Math.round( lum * 100D );
      val = Math.max(0, Math.min(val, 100));
      hsl[2] = val;
      val = (int)Math.round( s * 100D );
      hsl[1] = Math.max(0, Math.min(val, 100));

      return hsl;
   }

   /**
    * Builds an opaque RGB colour from hue in degrees and lightness and saturation in percent, in
    * that argument order. Each channel comes from hueToChannel on the same two levels.
    */
   public static int hslToRgb(final int h, final int l, final int s) {
      int r,g,b;

      if ( s == 0 ) {
         // Zero saturation gives a grey of 255*l/100 with integer division, so l=50 gives 127.
         r = g = b = Math.max(0, Math.min(255, ((255 * l)/100)) & 0xFF);
      }
      else {
         final double h2 = h;
         final double s2 = s/100d;
         final double l2 = l/100d;

         // temp1 is the high level and temp2 the low one; they are passed to hueToChannel as q and
         // p.
         double temp1 = (l2<= 0.5)?(s2 * l2 + l2): (l2 + s2 - ( l2 * s2) );
         double temp2 = ( 2d * l2 - temp1 );

         // Blue, green and red read the same curve at hue offsets of -120, 0 and +120 degrees.
         b = hueToChannel(temp2, temp1, h2 - 120);
         g = hueToChannel(temp2, temp1, h2);
         r= hueToChannel(temp2, temp1, h2 + 120);
      }

      // Alpha is always 0xFF.
      return 0xFF000000|((b & 0xFF) << 0)|((g & 0xFF) << 8)|((r & 0xFF) << 16);
   }

   /**
    * Each channel becomes 255 minus itself while alpha is kept, so 0x80102030 gives 0x80EFDFCF.
    */
   public static int invert(int pColor) {
      final int r = 0xFF -  getRed(pColor);
      final int g = 0xFF -  getGreen(pColor);
      final int b = 0xFF -  getBlue(pColor);
      return argb( r , g , b , getAlpha(pColor));
   }

   /**
    * Vrai pour le blanc ou le noir opaques.
    * @param pColor
    * @return yes/no
    */
   public static final boolean isWhiteOrBlack(int pColor) {
      // All 32 bits are compared, so transparent white or black do not match, unlike isWhite and
      // isBlack, which ignore alpha.
      return pColor == 0xFFFFFFFF || pColor == 0xFF000000;
   }

   /**
    * A one-element array lets the final static field hold a mutable counter: the next automatic
    * palette slot, shared by all calls.
    */
   private final static int[] paletteIndex = { 0 };

   /**
    * Returns the colour for a palette slot. Slots past the palette's end reuse base colours
    * cyclically with a lightness shift that depends on how many passes have been made.
    */
   public final static int nextPaletteColor(int index) {
      int i = index - 1;
      // index 0 takes the next automatic slot and post-increments the shared counter; an index n
      // above 0 asks for slot n-1.
      if ( i == -1 ) {
         i = paletteIndex[0]++;
      }
      // Negative index values clamp to slot 0.
      if ( i < 0 ) i = 0;
      int color;
      if ( i < palette.length ) {
         color = palette[i];
      }
      else {
         color = palette[i%palette.length];
         int[] hsl = toHsl(color);
         // Au-delà de la palette, la luminosité change à chaque tour
         int factor = (i/palette.length)%LIGHTNESS_VARIANTS;
         if ( factor != 0 ) {
            double newLightness = hsl[2];
            // Passes 1 and 2 lighten by 4.5 and 9 points; passes 3 to 10 darken by 4.5 to 36
            // points.
            if ( factor <= HALF_STEP_COUNT ) {
               newLightness = newLightness + ( factor * LIGHTNESS_STEP );
            }
            else {
               newLightness =  newLightness - ( ( factor - HALF_STEP_COUNT ) * LIGHTNESS_STEP );
            }
            // Lightness is held within 10..92, then truncated by the int cast, so 54.5 becomes 54.
            if ( newLightness >= MAX_LIGHTNESS ) newLightness = MAX_LIGHTNESS;
            if ( newLightness < MIN_LIGHTNESS ) newLightness = MIN_LIGHTNESS;

            color = ColorUtil.hslToRgb(hsl[0], (int)newLightness, hsl[1]);
         }
      }
      return color;
   }

   /**
    * A match from ColorValue.findPredefined supplies its own colour; any other value has red and
    * blue exchanged and alpha forced to 0xFF.
    */
   public static int toDisplayColor(int pColor) {
      int res;

      ColorValue predefined = ColorValue.findPredefined(pColor);
      if (predefined != null) {
         res = predefined.getColor();
      }
      else {
         res = swapRedBlueOpaque(pColor);
      }

      return res;
   }

   /**
    * Same choice as toDisplayColor, but returns a ColorValue. Non-predefined values go through
    * getCachedColor, so equal inputs share an instance while it is reachable.
    */
   public static ColorValue resolveColor(int pColor) {
      ColorValue res;

      ColorValue predefined = ColorValue.findPredefined(pColor);
      if (predefined != null) {
         res = predefined;
      }
      else {
         res = ColorUtil.getCachedColor(swapRedBlueOpaque(pColor));
      }

      return res;
   }

   /**
    * Example: 0x00123456 gives 0xFF563412; unlike swapRedBlue, alpha 0 gets no special case.
    */
   public static int swapRedBlueOpaque(int pColor) {
      return 0xFF000000 | (pColor & 0x0000FF00) | ((pColor & 0x00FF0000) >> 16 ) | ((pColor & 0x000000FF) << 16 );
   }

   // Décodage des chaînes cachées
   private static String decodeString(char[] chars) {
      // Rewrites the array in place by XOR of each char with one of five keys picked by position
      // modulo 5. It then interns the result, so equal table entries share one String.
      final int length = chars.length;
      for ( int i = 0 ; length > i ; i++ ) {
         final char c = chars[i];
         int key;
         switch ( i % 5 ) {
            case 0:
               key = 90;
               break;
            case 1:
               key = 86;
               break;
            case 2:
               key = 47;
               break;
            case 3:
               key = 69;
               break;
            default:
               key = 96;
               break;
         }
         chars[i] = (char)( key ^ c );
      }
      return new String(chars).intern();
   }

   /**
    * Copies the text into a new char array; only a one-character text gets an extra XOR with 0x60
    * before decodeString runs on it.
    */
   private static char[] unmaskChars(String s) {
      final char[] chars = s.toCharArray();
      if ( chars.length == 1 ) {
         chars[0] ^= 0x60;
      }
      return chars;
   }

}
