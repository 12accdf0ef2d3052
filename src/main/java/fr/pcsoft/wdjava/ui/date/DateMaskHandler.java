/*
 * Turns keystrokes in a text field into a date and/or time that follows a mask, and turns stored
 * values back into display text. setMask resolves the mask, then parseMask turns it into a list of
 * segments, one entry per character, and a template that goes to the DateTextBuffer. insertText
 * passes each typed character through processCharAt to a handler for that segment; the handler
 * returns the text to insert and moves cursorStart/cursorEnd. The buffer is then parsed into
 * WDDate/WDHeure and written to the owner by formatDateTime. applyValue goes the other way, and
 * setMaskType must run before setMask because parsing reads isTimeEnabled.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance belongs to one field and holds both the parsed mask state and the current value.
 * setMask rebuilds the segment state from scratch, and reset drops it.
 */
public class DateMaskHandler
  implements FormattedField
{
  /**
   * Marks a character position that has not been filled yet. parseDate and parseTime look for it
   * to spot segments that are only partly typed, and getDisplayText writes it where a time part
   * has no value.
   */
  public static final char PLACEHOLDER = '_';

  // Mask types (value of mode)
  public final static int TYPE_EMPTY = 0;
  /**
   * The value of mode picks the storage layout in formatDateTime, the parsing in applyValue and
   * the minimum length in isLongEnough. Only the two YYYYMMDDHHMMSS types turn on time segments
   * next to the date, through isDateTimeType.
   */
  public final static int TYPE_DATE = 1;
  public final static int TYPE_YYMMDD = 2;
  public final static int TYPE_YYYY_MM_DD = 3;
  public final static int TYPE_DDMMYYYY = 4;
  public final static int TYPE_DDMMYY = 5;
  public final static int TYPE_MMDDYYYY = 6;
  public final static int TYPE_MMDDYY = 7;
  public final static int TYPE_YYYYMMDDHHMMSS = 8;
  public final static int TYPE_HHMM = 9;
  public final static int TYPE_HHMMSS = 10;
  public final static int TYPE_HHMMSSCC = 11;
  public final static int TYPE_HH_MM_SS = 12;
  public final static int TYPE_DD_MM_YYYY = 13;
  public final static int TYPE_YYYYMMDDHHMMSSMMM = 14;

  // Segment kinds returned by FormatSegment.getKind()
  private final static int SEGMENT_YEAR = 0;
  /**
   * The numeric order of these kinds matters. appendToken keeps the largest time kind it has seen,
   * and formatDateTime compares that depth with SEGMENT_MINUTE (12), SEGMENT_SECOND (13),
   * SEGMENT_HUNDREDTHS (14) and SEGMENT_MILLISECONDS (17). For example, a mask whose deepest time
   * segment is minutes gives depth 12, so seconds are written as filler. Renumbering these kinds
   * changes which parts get filler.
   */
  private final static int SEGMENT_SHORT_YEAR = 1;
  private final static int SEGMENT_MONTH_NAME = 2;
  private final static int SEGMENT_SHORT_MONTH_NAME = 3;
  private final static int SEGMENT_MONTH = 4;
  private final static int SEGMENT_MONTH_VARIABLE = 5;
  private final static int SEGMENT_DAY_NAME = 6;
  private final static int SEGMENT_SHORT_DAY_NAME = 7;
  private final static int SEGMENT_DAY = 8;
  private final static int SEGMENT_DAY_VARIABLE = 9;
  private final static int SEGMENT_HOUR = 10;
  private final static int SEGMENT_HOUR_VARIABLE = 11;
  private final static int SEGMENT_MINUTE = 12;
  private final static int SEGMENT_SECOND = 13;
  private final static int SEGMENT_HUNDREDTHS = 14;
  private final static int SEGMENT_UNASSIGNED = 15;
  private final static int SEGMENT_AM_PM = 16;
  private final static int SEGMENT_MILLISECONDS = 17;

  private static final int BASE_YEAR = 1900;
  private static final int MAX_YEAR = 2089;

  /**
   * Sentinel mask strings that setMask compares against. The date, time and date-time ones are
   * replaced by the project's configured formats. CUSTOM_MASK switches the handler to a
   * RelativeDateFormatter.
   */
  public static final String DATE_MASK;
  public static final String DATETIME_MASK;
  public static final String TIME_MASK;
  public static final String CUSTOM_MASK;

  /**
   * Table filled once by the static initializer and read by fixed index throughout the class. Many
   * branches compare against the same index, so changing one entry changes parsing, validation and
   * display together.
   */
  private static final String[] LABELS;
  
  /**
   * The resolved mask string. Several methods read it: hasPmMarker, hasSeparator, isTimeMask,
   * parseDate, toString, and getDisplayText when it is given no other handler.
   */
  private String text = "";
  /**
   * Template that parseMask builds next to tokens. After parsing, it is trimmed to the span from
   * the first segment to the end of the last one.
   */
  private StringBuffer buffer = new StringBuffer("");
  
  /**
   * isDateEnabled comes from the constructor, and isTimeEnabled is set only by setMaskType.
   * Together they select date-only, time-only (date off) or date-and-time handling.
   */
  private boolean isDateEnabled = true;
  private boolean isTimeEnabled = false;
  
  /**
   * Fixed at zero and returned by getMinCursor.
   */
  private final int startOffset = 0;
  
  /**
   * Holds one entry per template character: null for a literal, or the same FormatSegment repeated
   * once for each character it covers. A position in the typed text can therefore be used directly
   * as an index here to find its segment.
   */
  private ArrayList tokens = new ArrayList();
  
  /**
   * These four mark where the segments start and end in the untrimmed token list and buffer.
   * parseMask trims both to [first, last), but segment positions stay absolute. parseDate,
   * parseTime and processCharAt therefore add or subtract firstTokenIndex to move between the two.
   */
  private int firstTokenIndex = -1;
  private int firstBufferIndex = -1;
  private int lastTokenIndex = -1;
  private int lastBufferIndex = -1;
  
  /**
   * Selection that the field should show after an edit, read through getCursorStart/getCursorEnd.
   * The segment handlers set it either to the next character or, through setCursorAfter, to the
   * whole next segment.
   */
  private int cursorStart = 0;
  private int cursorEnd = 0;
  
  /**
   * The current parsed value. A null date in date mode, or a null time in time mode, makes
   * formatDateTime and getDisplayText return an empty string.
   */
  private WDDate date = null;
  private WDHeure time = null;
  
  /**
   * The constructor sets a default for date or time fields, and setMaskType overwrites it.
   */
  private int mode = TYPE_DATE;
  
  /**
   * Set by setMask from hasPmMarker after the mask is parsed. It lets 'A' and 'P' through
   * processCharAt and turns on the 12-hour conversions in applyValue, parseTime and
   * processHourToken.
   */
  private boolean uses12HourClock = false;
  /**
   * Computed in setMask before parseMask runs. When set, the long and short month forms become
   * name segments with no characters; otherwise they become two-digit month segments.
   */
  private boolean usesMonthName = false;
  
  /**
   * Largest segment kind seen while parsing, or -1 when none was seen. maxTimeToken is the depth
   * that formatDateTime uses for filler.
   */
  private int maxDateToken = -1;
  private int maxTimeToken = -1;

  /**
   * Non-null only after setMask receives CUSTOM_MASK. In that case valueHolder is null and display
   * text comes from buildDisplayText.
   */
  private RelativeDateFormatter customMask = null;
  
  /**
   * Set to true when setMask receives DATE_MASK or TIME_MASK, and reported by isInitialized.
   */
  private boolean initialized = false;
  
  /**
   * Receives the stored value through modifValeurInterne after each edit or applyValue. reset
   * clears it.
   */
  private ChampTexte owner = null;
  /**
   * Holds the typed text and its template. The segment handlers read it back to check digits
   * already typed.
   */
  private DateTextBuffer valueHolder;

  /**
   * A time-only handler starts in TYPE_HHMMSS, a date handler in TYPE_DATE, and time input stays
   * off until setMaskType enables it. No mask is parsed here, so tokens is empty and every key is
   * rejected until setMask runs.
   */
  public DateMaskHandler(ChampTexte field, boolean isDateMask)
  { 
    isDateEnabled = isDateMask;
    
    owner = field;
    
    if (isDateEnabled)
    {
      mode = TYPE_DATE;
    }
    else
    {
      mode = TYPE_HHMMSS;
    }
    
    valueHolder = new DateTextBuffer();
  }
  
  
  /**
   * Decides what one typed character becomes at template position index. It returns an empty
   * string to reject, LABELS[8] for the separator keys '/', ' ' and ':' after moving the cursor to
   * the next segment, or otherwise the result of the segment's handler. An index outside tokens,
   * or a literal position holding null, rejects the key.
   */
  private String processCharAt(char keyChar, int index)
  {
    String result;
    
    if (index >= 0 && index < tokens.size())
    {
      FormatSegment currentToken = (FormatSegment) tokens.get(index);
      
      if (keyChar != '/' && keyChar != ' ' && keyChar != ':')
      {
        // Non-digits pass only in 12-hour masks, and only the letters A and P in either case,
        // which processAmPmToken or the year and month handlers then receive.
        if (!Character.isDigit(keyChar))
        {
          if (!uses12HourClock)
          {
            return "";
          }
          if (Character.toUpperCase(keyChar) != 'P' && Character.toUpperCase(keyChar) != 'A')
          {
            return "";
          }
        }

        if (currentToken == null)
        {
          result = "";
        }
        else
        {
          // index is relative to the trimmed list, while getPosition is absolute, so adding
          // firstTokenIndex gives the offset inside the segment. For example, with firstTokenIndex
          // 2 and a day segment at position 5, typing at index 4 gives offset 1, the second digit.
          int position = firstTokenIndex + index - currentToken.getPosition();

          // Month-name and day-name segments take no typed characters and fall to the default,
          // which rejects the key.
          switch (currentToken.getKind())
          {
            case SEGMENT_YEAR:
              result = processYearToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_SHORT_YEAR:
              result = processShortYearToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_MONTH:
            case SEGMENT_MONTH_VARIABLE:
              result = processMonthToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_DAY:
            case SEGMENT_DAY_VARIABLE:
              result = processDayToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_HOUR:
            case SEGMENT_HOUR_VARIABLE:
              result = processHourToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_MINUTE:
            case SEGMENT_SECOND:
              result = processMinuteSecondToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_HUNDREDTHS:
              result = processHundredthsToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_AM_PM:
              result = processAmPmToken(keyChar, currentToken, index, position);
              break;
            case SEGMENT_MILLISECONDS:
              result = processMillisecondsToken(keyChar, currentToken, index, position);
              break;
            default:
              result = "";
              break;
          }
        }
      }
      else
      {
        // LABELS[8] acts as a marker: insertText sees it and skips the replace, so a separator key
        // only moves the selection.
        setCursorAfter(index, currentToken);
        result = LABELS[8];
      }
    }
    else
    {
      result = "";
    }
    
    return result;
  }
  
  /**
   * Maps a mask type back to a label. TYPE_EMPTY gives an empty string. TYPE_DATE has no case of
   * its own, so it shares the default LABELS[13] with unknown values, and getTypeFromLabel maps
   * LABELS[13] to TYPE_DATE.
   */
  public static String getLabelForType(int maskType)
  {
    String typeLabel;
    
    switch (maskType)
    {
      case TYPE_EMPTY:
        typeLabel = "";
        break;
        
      case TYPE_YYMMDD:
        typeLabel = LABELS[31];
        break;
        
      case TYPE_YYYY_MM_DD:
        typeLabel = LABELS[33];
        break;
        
      case TYPE_DDMMYYYY:
        typeLabel = LABELS[34];
        break;
        
      case TYPE_DDMMYY:
        typeLabel = LABELS[26];
        break;
        
      case TYPE_MMDDYYYY:
        typeLabel = LABELS[17];
        break;
        
      case TYPE_MMDDYY:
        typeLabel = LABELS[11];
        break;
        
      case TYPE_YYYYMMDDHHMMSS:
        typeLabel = LABELS[65];
        break;
        
      case TYPE_HHMM:
        typeLabel = LABELS[15];
        break;
        
      case TYPE_HHMMSS:
        typeLabel = LABELS[27];
        break;
        
      case TYPE_HHMMSSCC:
        typeLabel = LABELS[25];
        break;
        
      case TYPE_HH_MM_SS:
        typeLabel = LABELS[21];
        break;
        
      case TYPE_DD_MM_YYYY:
        typeLabel = LABELS[18];
        break;
        
      case TYPE_YYYYMMDDHHMMSSMMM:
        typeLabel = LABELS[66];
        break;
        
      default:
        typeLabel = LABELS[13];
        break;
    }
    
    return typeLabel;
  }
  
  
  /**
   * Joins date.getString() and time.getString(), each only when that part is enabled and non-null,
   * and passes the result to the custom formatter. It is used when a customMask is in play.
   */
  private final String buildDisplayText(RelativeDateFormatter dateFormat)
  {
    StringBuilder dateBuilder = new StringBuilder();
    
    String datePart = ((isDateEnabled && (date != null)) ? date.getString() : "");
    String timePart = ((isTimeEnabled && (time != null)) ? time.getString() : "");
    
    dateBuilder.append(datePart);
    dateBuilder.append(timePart);
    
    return dateFormat.format(dateBuilder.toString());
  }


  public String getText()
  {
    return valueHolder.getText();
  }

  /**
   * Writes date and time into the storage layout chosen by mode. When placeholdersEnabled is true,
   * time parts deeper than the mask reached are written as filler (LABELS[3] or LABELS[60])
   * instead of real values. If other is a different handler, its customMask turns the filler off,
   * or else its maxTimeToken becomes the depth. With no other handler, this handler's own
   * customMask turns the filler off.
   */
  private String formatDateTime(boolean placeholdersEnabled, DateMaskHandler other)
  {
    int depth = maxTimeToken;   
    
    if (other != null && other != this)
    {
      if (other.customMask != null)
      {
        placeholdersEnabled = false;
      }
      else
      {
        depth = other.maxTimeToken;
      }
    }
    else if (customMask != null)
    {
      placeholdersEnabled = false;
    }
    
    StringBuffer result = new StringBuffer("");

    // A date handler without a date, or a time handler without a time, has nothing to store.
    if (isDateEnabled && date == null)
    {
      return "";
    }
    
    if (!isDateEnabled && time == null)
    {
      return "";
    }
    
    // Turns a 12-hour WDHeure back into a stored hour. With LABELS[0], hours below 12 get 12
    // added, so 3 becomes "15". With LABELS[1], an hour of 12 becomes LABELS[3]. If parsing fails,
    // the catch keeps the raw hour string.
    String compactHour = "";
    if (time != null)
    {
      compactHour = time.getHourString();
      try
      {
        if (time.getAmPm().equals(LABELS[0]))
        {
          int hours = Integer.parseInt(time.getHourString());
          
          if (hours < 12)
          {
            hours += 12;
            compactHour = "" + hours;
          }
        }
        else if (time.getAmPm().equals(LABELS[1]) && Integer.parseInt(time.getHourString()) == 12)
        {
          compactHour = LABELS[3];
        }
      }
      catch (Exception e)
      {
      }
    }
    
    switch (mode)
    {
      // With an empty mask type, the typed text is stored exactly as it was entered.
      case TYPE_EMPTY:
        result.append(valueHolder.getText());
        break;

      case TYPE_DATE:
        result.append(date.getYearString()).append(date.getMonthString()).append(date.getDayString());
        break;

      case TYPE_YYMMDD:
        // The two-digit year forms keep the third and fourth characters of the four-character year
        // string.
        result.append(date.getYearString().substring(2, 4)).append(date.getMonthString()).append(date.getDayString());
        break;

      case TYPE_YYYY_MM_DD:
        result.append(date.getYearString()).append('-').append(date.getMonthString()).append('-').append(date.getDayString());
        break;
        
      case TYPE_DDMMYYYY:
        result.append(date.getDayString()).append(date.getMonthString()).append(date.getYearString());
        break;
        
      case TYPE_DDMMYY:
        result.append(date.getDayString()).append(date.getMonthString()).append(date.getYearString().substring(2, 4));
        break;
        
      case TYPE_MMDDYYYY:
        result.append(date.getMonthString()).append(date.getDayString()).append(date.getYearString());
        break;
        
      case TYPE_MMDDYY:
        result.append(date.getMonthString()).append(date.getDayString()).append(date.getYearString().substring(2, 4));
        break;

      case TYPE_YYYYMMDDHHMMSS:
      case TYPE_YYYYMMDDHHMMSSMMM:
        result.append(date.getYearString()).append(date.getMonthString()).append(date.getDayString());
        // A date-time value with no time gets LABELS[61] for the whole time part, and the case
        // ends there.
        if (time == null)
        {
          result.append(LABELS[61]);
          break;
        }
        result.append(compactHour);
        // depth is compared with the next kind down the list, so a mask that stops at hours (depth
        // 10 or 11) writes filler for minutes and seconds, while real values are used from the
        // deepest typed part upward.
        if (depth < SEGMENT_MINUTE && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getMinuteString());
        }
        
        if (depth < SEGMENT_SECOND && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getSecondString());
        }
        
        // Milliseconds exist only in the longer date-time layout and are written as three
        // characters, or as LABELS[60] when the mask did not reach them.
        if (mode == TYPE_YYYYMMDDHHMMSSMMM)
        {
          if (depth < SEGMENT_MILLISECONDS && placeholdersEnabled)
          {
            result.append(LABELS[60]);
          }
          else
          {
            result.append(time.getMillisecondString());
          }
        }
        break;
        
      case TYPE_HHMM:
        result.append(compactHour);
        if (depth < SEGMENT_MINUTE && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getMinuteString());
        }
        break;
        
      case TYPE_HHMMSS:
        result.append(compactHour);
        if (depth < SEGMENT_MINUTE && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getMinuteString());
        }
        
        if (depth < SEGMENT_SECOND && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getSecondString());
        }
        break;
        
      case TYPE_HHMMSSCC:
        result.append(compactHour);
        if (depth < SEGMENT_MINUTE && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getMinuteString());
        }
        
        if (depth < SEGMENT_SECOND && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getSecondString());
        }
        
        if (depth < SEGMENT_HUNDREDTHS && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          // Hundredths are the first two characters of the three-digit millisecond string.
          result.append(time.getMillisecondString().substring(0, 2));
        }
        break;
        
      case TYPE_HH_MM_SS:
        result.append(compactHour).append(':');
        if (depth < SEGMENT_MINUTE && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getMinuteString());
        }
        
        result.append(':');
        if (depth < SEGMENT_SECOND && placeholdersEnabled)
        {
          result.append(LABELS[3]);
        }
        else
        {
          result.append(time.getSecondString());
        }
        break;
        
      case TYPE_DD_MM_YYYY:
        result.append(date.getDayString()).append('-').append(date.getMonthString()).append('-').append(date.getYearString());
        break;

      default:
        break;
    }

    return result.toString();
  }

  
  /**
   * Scans forward from index for the first entry that is neither a literal nor the current
   * segment, and selects its full width. Because the current segment is repeated, skipping equal
   * references passes over its remaining characters. For example, with tokens [D,D,null,M,M] and
   * index 0, the scan stops at 3 and selects 3..5. If the end is reached, the cursor collapses to
   * index plus the current segment's length.
   */
  private void setCursorAfter(int index, FormatSegment currentToken)
  {
    int closestTokenIndex = index;
    
    while (closestTokenIndex < tokens.size())
    {
      FormatSegment segment = (FormatSegment) tokens.get(closestTokenIndex);
      
      if (segment == null || segment == currentToken)
      {
        closestTokenIndex++;
        
        continue;
      }
      
      cursorStart = closestTokenIndex;
      cursorEnd = cursorStart + segment.getLength();
      
      break;
    }
    
    if (closestTokenIndex == tokens.size())
    {
      cursorStart = index + currentToken.getLength();
      cursorEnd = index + currentToken.getLength();
    }
  }

  
  /**
   * Called by parseMask once per mask token to grow tokens and buffer together. It first updates
   * maxDateToken or maxTimeToken from the segment kind. Then it records the first and last segment
   * span, stamps the segment with its absolute start in tokens, and adds one reference per
   * character. Name segments only raise maxDateToken and add nothing to either list.
   */
  private void appendToken(FormatSegment currentToken, char keyChar)
  {
    if (currentToken != null)
    {
      switch (currentToken.getKind())
      {
        case SEGMENT_YEAR:
        case SEGMENT_SHORT_YEAR:
        case SEGMENT_MONTH_NAME:
        case SEGMENT_SHORT_MONTH_NAME:
        case SEGMENT_MONTH:
        case SEGMENT_MONTH_VARIABLE:
        case SEGMENT_DAY_NAME:
        case SEGMENT_SHORT_DAY_NAME:
        case SEGMENT_DAY:
        case SEGMENT_DAY_VARIABLE:
        	maxDateToken = Math.max(maxDateToken, currentToken.getKind());
        	break;

        case SEGMENT_HOUR:
        case SEGMENT_HOUR_VARIABLE:
        case SEGMENT_MINUTE:
        case SEGMENT_SECOND:
        case SEGMENT_HUNDREDTHS:
        case SEGMENT_MILLISECONDS:
        	maxTimeToken = Math.max(maxTimeToken, currentToken.getKind());
        	break;
        default:
        	break;
      }
    }
    
    if (currentToken == null)
    {
      // One null entry per literal keeps tokens aligned with the literal character written to the
      // buffer.
      tokens.add(null);

      if (isSeparatorChar(keyChar))
        buffer.append("").append(keyChar);
      else
        buffer.append(keyChar);
    }
    else
    {
      switch (currentToken.getKind())
      {
        case SEGMENT_YEAR:
          // The first segment found fixes the start of the span that parseMask keeps. Later
          // segments leave it alone.
          if (firstTokenIndex == -1)
          {
            firstTokenIndex = tokens.size();
            firstBufferIndex = buffer.length();
          }
          // The end of the span is moved past every segment, so after parsing it points just after
          // the last one.
          lastTokenIndex = tokens.size() + currentToken.getLength();
          lastBufferIndex = buffer.length() + currentToken.getLength();
    
          // The position is the index in the untrimmed list where this segment's repeated entries
          // begin, and later lookups subtract firstTokenIndex from it.
          currentToken.setPosition(tokens.size());
    
          // A four-digit year takes four entries. Its template text LABELS[64] is counted as
          // getLength() characters in lastBufferIndex.
          tokens.add(currentToken);
          tokens.add(currentToken);
          tokens.add(currentToken);
          tokens.add(currentToken);
          
          buffer.append(LABELS[64]);
          break;

        // Variable-width month, day and hour segments take two entries and the two-character
        // template LABELS[62].
        case SEGMENT_MONTH_VARIABLE:
        case SEGMENT_DAY_VARIABLE:
        case SEGMENT_HOUR_VARIABLE:
          if (firstTokenIndex == -1)
          {
            firstTokenIndex = tokens.size();
            firstBufferIndex = buffer.length();
          }
          lastTokenIndex = tokens.size() + currentToken.getLength();
          lastBufferIndex = buffer.length() + currentToken.getLength();
    
          currentToken.setPosition(tokens.size());
     	 
          tokens.add(currentToken);
          tokens.add(currentToken);
        
          buffer.append(LABELS[62]);
          break;
          
        // The AM/PM segment takes two entries, with LABELS[63] as its template text.
        case SEGMENT_AM_PM:
          if (firstTokenIndex == -1)
          {
            firstTokenIndex = tokens.size();
            firstBufferIndex = buffer.length();
          }
          lastTokenIndex = tokens.size() + currentToken.getLength();
          lastBufferIndex = buffer.length() + currentToken.getLength();
    
          currentToken.setPosition(tokens.size());
    
          tokens.add(currentToken);
          tokens.add(currentToken);
        
          buffer.append(LABELS[63]);
          break;
          
        case SEGMENT_SHORT_YEAR:
        case SEGMENT_MONTH:
        case SEGMENT_DAY:
        case SEGMENT_HOUR:
        case SEGMENT_MINUTE:
        case SEGMENT_SECOND:
        case SEGMENT_HUNDREDTHS:
        case SEGMENT_MILLISECONDS:
          if (firstTokenIndex == -1)
          {
            firstTokenIndex = tokens.size();
            firstBufferIndex = buffer.length();
          }
          lastTokenIndex = tokens.size() + currentToken.getLength();
          lastBufferIndex = buffer.length() + currentToken.getLength();
    
          currentToken.setPosition(tokens.size());
    
          // Fixed-width numeric segments add one entry per character of their length, for example
          // two for minutes or three for milliseconds.
          for (int i = 0; i < currentToken.getLength(); i++)
          {
            tokens.add(currentToken);
            buffer.append("");
          }
          break;
          
        default:
          break;
      }      
    }

  }
  
  /**
   * Returns true for the listed mask characters and false for everything else. appendToken checks
   * it when writing a literal.
   */
  private boolean isSeparatorChar(char keyChar)
  {
    switch (keyChar)
    {
      case 'A':
      case 'H':
      case '?':
      case 'U':
      case 'L':
      case '\'':
      case '#':
      case '*':
        return true;
    }

    return false;
  }

  
  /**
   * Walks the mask one character at a time. mask.indexOf(label, i) == i tests whether a label
   * starts at position i, and longer forms are tested before shorter ones. After a match, the
   * index moves ahead by the label length minus one, because the next() at the end of the loop
   * moves one more. Letters that do not match become literals. Finally tokens and buffer are
   * trimmed to the segment span, and the trimmed template is returned.
   */
  private String parseMask(String mask)
  {
    StringCharacterIterator charIterator = new StringCharacterIterator(mask);
    
    char keyChar = charIterator.first();
    
    while (charIterator.getIndex() < charIterator.getEndIndex())
    {
      
      switch (keyChar)
      {
        case 'Y':
          if (isDateEnabled)
          {
            // A year match moves the index by 3, and next() then lands just past the
            // four-character form. The shorter form moves by 1 for two characters.
            if (mask.indexOf(LABELS[51], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_YEAR, 4), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 3);
            }
            else if (mask.indexOf(LABELS[55], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_SHORT_YEAR, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else
            {
              appendToken(null, 'Y');
            }
          }
          else
          {
            appendToken(null, 'Y');
          }
          break;

        case 'C':
          // In a date-only mask C is a literal. Otherwise LABELS[36] gives a three-digit
          // millisecond segment and LABELS[39] a two-digit hundredths segment.
          if (isDateEnabled && !isTimeEnabled)
          {
            appendToken(null, keyChar);
            break;
          }

          if (mask.indexOf(LABELS[36], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_MILLISECONDS, 3), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 2);
          }
          else if (mask.indexOf(LABELS[39], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_HUNDREDTHS, 2), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 1);
          }
          else
          {
            appendToken(null, keyChar);
          }
          break;
          
        case 'M':
        case 'm':
          if (isDateEnabled)
          {
            // The three-character month forms are tested first, then the two-character forms, then
            // LABELS[38]. Minutes (LABELS[43]) are recognised in a date mask only when time input
            // is on.
            if (mask.indexOf(LABELS[50], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[42], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[73], charIterator.getIndex()) == charIterator.getIndex())
            {
              // usesMonthName decides whether a long month form means two digits or a name segment
              // with no characters.
              if (!usesMonthName)
              {
                appendToken(new FormatSegment(this, "", 0, SEGMENT_MONTH, 2), keyChar);
              }
              else
              {
                appendToken(new FormatSegment(this, "", 0, SEGMENT_MONTH_NAME, 0), keyChar);
              }
              charIterator.setIndex(charIterator.getIndex() + 3);
            }
            else if (mask.indexOf(LABELS[48], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[53], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[68], charIterator.getIndex()) == charIterator.getIndex())
            {
              if (!usesMonthName)
              {
                appendToken(new FormatSegment(this, "", 0, SEGMENT_MONTH, 2), keyChar);
              }
              else
              {
                appendToken(new FormatSegment(this, "", 0, SEGMENT_SHORT_MONTH_NAME, 0), keyChar);
              }
              charIterator.setIndex(charIterator.getIndex() + 2);
            }
            else if (mask.indexOf(LABELS[38], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_MONTH, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (mask.indexOf(LABELS[43], charIterator.getIndex()) == charIterator.getIndex() && isTimeEnabled)
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_MINUTE, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_MONTH_VARIABLE, 2), keyChar);
            }
            else
            {
              appendToken(null, keyChar);
            }
          }
          else if (mask.indexOf(LABELS[38], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[43], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_MINUTE, 2), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 1);
          }
          else
          {
            appendToken(null, keyChar);
          }
          break;
          
        case 'D':
        case 'd':
          if (isDateEnabled)
          {
            // Day-of-week forms (three or two characters) become name segments that take no input,
            // and LABELS[47] is the two-digit day.
            if (mask.indexOf(LABELS[59], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[49], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[70], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY_NAME, 0), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 3);
            }
            else if (mask.indexOf(LABELS[54], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[57], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[71], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_SHORT_DAY_NAME, 0), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 2);
            }
            else if (mask.indexOf(LABELS[47], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY_VARIABLE, 2), keyChar);
            }
            else
            {
              appendToken(null, keyChar);
            }
          }
          else
          {
            appendToken(null, keyChar);
          }
          break;
          
        case 'H':
          // In a date-only mask H is a literal. LABELS[45] gives a fixed two-digit hour, and a
          // lone H gives a variable-width hour.
          if (isDateEnabled && !isTimeEnabled)
          {
            appendToken(null, 'H');
          }
          else if (mask.indexOf(LABELS[45], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_HOUR, 2), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 1);
          }
          else
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_HOUR_VARIABLE, 2), keyChar);
          }
          break;

        case 'J':
        case 'j':
          if (isDateEnabled)
          {
            // The J letters are a second spelling for the same day, day-name and short day-name
            // segments as D, with their own labels.
            if (mask.indexOf(LABELS[44], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[46], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[69], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY_NAME, 0), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 3);
            }
            else if (mask.indexOf(LABELS[37], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[58], charIterator.getIndex()) == charIterator.getIndex() || mask.indexOf(LABELS[72], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_SHORT_DAY_NAME, 0), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 2);
            }
            else if (mask.indexOf(LABELS[52], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_DAY_VARIABLE, 2), keyChar);
            }
            else
            {
              appendToken(null, keyChar);
            }
          }
          else
          {
            appendToken(null, keyChar);
          }
          break;
          
        case 'S':          
          // Seconds exist only when time input is on and LABELS[41] starts at this position.
          if (isDateEnabled && !isTimeEnabled)
          {
            appendToken(null, keyChar);
          }
          else if (mask.indexOf(LABELS[41], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_SECOND, 2), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 1);
          }
          else
          {
            appendToken(null, keyChar);
          }
          break;
          
        case 'A':
          // In a date mask A is first tried as a year (LABELS[40] or LABELS[56]) and only then,
          // with time on, as the AM/PM segment (LABELS[1]). In a time mask, only the AM/PM reading
          // applies.
          if (isDateEnabled)
          {
            if (mask.indexOf(LABELS[40], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_YEAR, 4), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 3);
            }
            else if (mask.indexOf(LABELS[56], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_SHORT_YEAR, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (isTimeEnabled && mask.indexOf(LABELS[1], charIterator.getIndex()) == charIterator.getIndex())
            {
              appendToken(new FormatSegment(this, "", 0, SEGMENT_AM_PM, 2), keyChar);
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else
            {
              appendToken(null, 'A');
            }
          }
          else if (mask.indexOf(LABELS[1], charIterator.getIndex()) == charIterator.getIndex())
          {
            appendToken(new FormatSegment(this, "", 0, SEGMENT_AM_PM, 2), keyChar);
            charIterator.setIndex(charIterator.getIndex() + 1);
          }
          else
          {
            appendToken(null, 'A');
          }
          break;

        default:
          appendToken(null, keyChar);
          break;
      }

      keyChar = charIterator.next();
    }
    
    // A mask with no segments collapses the span to 0..0, so both tokens and the template end up
    // empty.
    if (firstTokenIndex == -1)
    {
      firstTokenIndex = 0;
      firstBufferIndex = 0;
    }
    if (lastTokenIndex == -1)
    {
      lastTokenIndex = 0;
      lastBufferIndex = 0;
    }
    
    // A new ArrayList is built from the sublist, so tokens no longer depends on the list it was
    // cut from.
    tokens = new ArrayList(tokens.subList(firstTokenIndex, lastTokenIndex));
    buffer = new StringBuffer(buffer.toString().substring(firstBufferIndex, lastBufferIndex));

    return buffer.toString();
  }
  
  
  /**
   * Upper-cases the label and compares it with fixed labels. Each date type accepts two spellings
   * and each time-only type one. An unmatched label is logged with LABELS[14] and falls back to
   * TYPE_DATE. A null label throws on toUpperCase.
   */
  public static int getTypeFromLabel(String label)
  {
    int result;
    
    label = label.toUpperCase();

    if (label.equals(""))
    {
      result = TYPE_EMPTY;
    }
    else if (label.equals(LABELS[13]) || label.equals(LABELS[22]))
    {
      result = TYPE_DATE;
    } 
    else if (label.equals(LABELS[31]) || label.equals(LABELS[19]))
    {
      result = TYPE_YYMMDD;
    } 
    else if (label.equals(LABELS[33]) || label.equals(LABELS[20]))
    {
      result = TYPE_YYYY_MM_DD;
    } 
    else if (label.equals(LABELS[34]) || label.equals(LABELS[12]))
    {
      result = TYPE_DDMMYYYY;
    } 
    else if (label.equals(LABELS[18]) || label.equals(LABELS[28]))
    {
      result = TYPE_DD_MM_YYYY;
    } 
    else if (label.equals(LABELS[26]) || label.equals(LABELS[23]))
    {
      result = TYPE_DDMMYY;
    } 
    else if (label.equals(LABELS[17]) || label.equals(LABELS[16]))
    {
      result = TYPE_MMDDYYYY;
    } 
    else if (label.equals(LABELS[11]) || label.equals(LABELS[35]))
    {
      result = TYPE_MMDDYY;
    } 
    else if (label.equals(LABELS[29]) || label.equals(LABELS[30]))
    {
      result = TYPE_YYYYMMDDHHMMSS;
    } 
    else if (label.equals(LABELS[24]) || label.equals(LABELS[32]))
    {
      result = TYPE_YYYYMMDDHHMMSSMMM;
    } 
    else if (label.equals(LABELS[15]))
    {
      result = TYPE_HHMM;
    } 
    else if (label.equals(LABELS[27]))
    {
      result = TYPE_HHMMSS;
    } 
    else if (label.equals(LABELS[25]))
    {
      result = TYPE_HHMMSSCC;
    } 
    else if (label.equals(LABELS[21]))
    {
      result = TYPE_HH_MM_SS;
    } 
    else 
    {
      DebugLog.logError(LABELS[14]);
      result = TYPE_DATE;
    }

    return result;
  }
  
  /**
   * True only for the two date-time layouts; setMaskType uses it to turn time input on.
   */
  private boolean isDateTimeType()
  {
    return (mode == TYPE_YYYYMMDDHHMMSS || mode == TYPE_YYYYMMDDHHMMSSMMM);
  }
  
  /**
   * Minimum length per mode; the listed cases that break at once keep the default of 8. Worked
   * sizes: TYPE_YYYYMMDDHHMMSSMMM needs 4+2+2+2+2+2+3 = 17, TYPE_YYYY_MM_DD needs 8 digits plus 2
   * dashes = 10, and TYPE_HH_MM_SS needs 6 digits plus 2 colons = 8.
   */
  private boolean isLongEnough(String text)
  {
    boolean result = false;
    int minLength = 8;
    
    switch (mode)
    {
      case TYPE_EMPTY:
        minLength = 0;
        break;
      case TYPE_DATE:
      case TYPE_DDMMYYYY:
      case TYPE_MMDDYYYY:
      case TYPE_HHMMSSCC:
      case TYPE_HH_MM_SS:
        break;
      case TYPE_YYMMDD:
        minLength = 6;
        break;
      case TYPE_YYYY_MM_DD:
        minLength = 10;
        break;
      case TYPE_DDMMYY:
        minLength = 6;
        break;
      case TYPE_MMDDYY:
        minLength = 6;
        break;
      case TYPE_YYYYMMDDHHMMSS:
        minLength = 14;
        break;
      case TYPE_HHMM:
        minLength = 4;
        break;
      case TYPE_HHMMSS:
        minLength = 6;
        break;
      case TYPE_DD_MM_YYYY:
        minLength = 10;
        break;
      case TYPE_YYYYMMDDHHMMSSMMM:
        minLength = 17;
        break;
      default:
        minLength = 0;
        break;
    }
    if (text.length() >= minLength)
      result = true;
    
    return result;
  }
  
  /**
   * True when LABELS[1] appears in the mask and either starts two characters before its end or is
   * not followed two places later by 'M'. setMask stores the result in uses12HourClock.
   */
  private boolean hasPmMarker()
  {
    boolean result = false;

    int pmIndex = text.indexOf(LABELS[1]);

    if (pmIndex != -1)
    {
      if (pmIndex == (text.length() - 2) || text.charAt(pmIndex + 2) != 'M')
      {
        result = true;
      }
    }

    return result;
  }
  
  /**
   * The year and month strings of a new WDDate. parseDate uses them to fill a year or month the
   * user has not typed.
   */
  private String currentYear()
  {
    return new WDDate().getYearString();
  }
  
  private String currentMonth()
  {
    return new WDDate().getMonthString();
  }

  /**
   * Changes the given array in place, XOR-ing each character with a key chosen by its position
   * modulo 5 (42, 85, 60, 15, 94), then interns the result. Equal decoded strings therefore share
   * one instance.
   */
  private static String decodeChars(char[] encodedChars)
  {
    char[] c = encodedChars;
    for (int i = 0, len = c.length; len > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 42;
          break;
        case 1:
          key = 85;
          break;
        case 2:
          key = 60;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 94;
          break;
      }
      c[i] = (char) (key ^ c[i]);
    }

    return new String(c).intern();
  }

  /**
   * Converts the string to a char array. A one-character string also has that character XOR-ed
   * with 0x5e first.
   */
  private static char[] encodeChars(String chars)
  {
    char[] c = chars.toCharArray();
    if (c.length == 1)
      c[0] ^= 0x5e;
    return c;
  }
  
  
  /**
   * In 12-hour mode, a variable-width hour is checked with the month rules (first digit 0 or 1
   * waits for a second, a combined value of 1 to 12). A fixed hour is checked against
   * LABELS[10]..LABELS[7]. In 24-hour mode the range is LABELS[3]..LABELS[76].
   */
  public String processHourToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
  {
    if (uses12HourClock)
    {
      if (currentToken.getKind() == SEGMENT_HOUR_VARIABLE)
      {
        return processMonthToken(keyChar, currentToken, index, currentCharPart);
      }
      return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[10], LABELS[7]);
    }
    else
    {
      return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[3], LABELS[76]);
    }
  }
  
  /**
   * Checks a digit against minimum and maximum strings as wide as the segment. For the first
   * digit, characters are compared with the first characters of min and max. For later digits, the
   * typed prefix plus the key is padded to width, parsed and rejected if it exceeds max. Any
   * exception, such as a non-numeric prefix, leaves the result empty, which rejects the key.
   */
  public String processRangedToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart, String minValue, String maxValue)
  {
    String result = "";
    
    try
    {
    	int currentLength = currentToken.getLength();
    	char minRef = minValue.charAt(currentCharPart);
    	char maxRef = maxValue.charAt(currentCharPart);
    	if (currentCharPart == 0)
    	{
    		if (keyChar >= minRef && keyChar <= maxRef)
    		{
    		  cursorStart = index + 1;
      		  cursorEnd = index + 2;
      		  result = "" + keyChar;
    		}
    		else if (currentLength == 1)
    		{
    		  result = "";
    		}
    		else
    		{
    		  // For a wider segment, an out-of-range first digit is turned into the second digit
    		  // by putting min's first character in front of it. Two characters are inserted, so
    		  // the cursor moves two places, or to the next segment when the segment is only two
    		  // wide.
    		  if (currentLength > 2)
    		  {
    		    cursorStart = index + 2;
    		    cursorEnd = index + 3;
    		  }
    		  else
    		  {
    		    setCursorAfter(index, currentToken);
    		  }
    		  
    		  result = "" + minValue.charAt(0) + keyChar;
    		}
    	}
    	else
    	{
    	  // tokenStart is where this segment begins in the typed text, so the substring holds the
    	  // digits already typed before this key.
    	  String text = valueHolder.getText();
    	  int tokenStart = index - currentCharPart;
    	  int tokenEnd = index;
    	  String tokenText = text.substring(tokenStart, tokenEnd);
    	  
    	  tokenText += keyChar;
    	  
    	  tokenText = StringHelper.pad(tokenText, currentLength, "");
    	  
    	  if (Integer.parseInt(tokenText) > Integer.parseInt(maxValue))
    	  {
    	    result = "";
    	  }
    	  else
    	  {
    	    // Before the last digit, the cursor moves one character. On the last digit, it moves
    	    // to the next segment.
    	    if (currentCharPart + 1 < currentLength)
            {
              cursorStart = index + 1;
              cursorEnd = index + 2;
            }
            else
            {
              setCursorAfter(index, currentToken);
            }
            result = "" + keyChar;
    	  }    	  
    	}
    }
    catch (Exception e)
    {      
    }
    
    return result;
  }

  /**
   * Entry point for each edit in the field. Only the first character of a non-empty source is
   * used. A rejected key restores the field's own selection and changes nothing. The separator
   * marker only moves the cursor. Accepted text replaces replacedLength characters at start, the
   * value is re-parsed, and the stored form goes to the owner with filler on. Any exception,
   * including a format that is not a DateMaskHandler, returns an empty string.
   */
  @Override
  public String insertText(ChampTexte field, String source, int start, int replacedLength, FormattedField format)
  {
    try
    {
      if (!source.equals(""))
      {
        // start is both the field offset and the token index, which relies on the template
        // beginning at offset zero (getMinCursor).
        cursorStart = start;
        cursorEnd = start;
        String accepted = processCharAt(source.charAt(0), start);
        if (accepted.equals(""))
        {
          cursorStart = field.getDebutSelection();
          cursorEnd = field.getFinSelection();
        }
        else if (!accepted.equals(LABELS[8]))
        {
          valueHolder.replace(start, replacedLength, accepted);
          // A date handler re-parses the date, and the time too when time input is on. A time-only
          // handler re-parses just the time.
          if (isDateEnabled)
          {
            date = parseDate(valueHolder.getText());
            if (isTimeEnabled)
            {
              time = parseTime(valueHolder.getText());
            }
          }
          else
          {
            time = parseTime(valueHolder.getText());
          }
          owner.modifValeurInterne(formatDateTime(true, (DateMaskHandler) format));
        }
      }
      else
      {
        // An empty source is a deletion: the selected range is removed, the value is re-parsed and
        // stored, and the cursor follows the buffer's own position.
        valueHolder.replace(start, replacedLength, source);
        if (isDateEnabled)
        {
          date = parseDate(valueHolder.getText());
          if (isTimeEnabled)
          {
            time = parseTime(valueHolder.getText());
          }
        }
        else
        {
          time = parseTime(valueHolder.getText());
        }
        owner.modifValeurInterne(formatDateTime(true, (DateMaskHandler) format));
        cursorStart = valueHolder.getCursorPosition();
        cursorEnd = valueHolder.getCursorPosition();
      }
    }
    catch (Exception e)
    {
      return "";
    }
    return valueHolder.getText();
  }

  /**
   * Returns null for every call; edits go through insertText instead.
   */
  @Override
  public String formatText(ChampTexte field, String source, int start, int replacedLength, boolean backward, boolean hasSelection, FormattedField format)
  {
    return null;
  }

  /**
   * Builds the text shown in the field by walking a mask again and filling in this handler's date
   * and time. It also builds raw text, which holds only the segment digits, and stores it in a
   * value holder. When other is given, this method first calls itself with null to refresh its own
   * holder. It then either formats with other's custom formatter or walks other's mask and writes
   * raw into other's holder.
   */
  public String getDisplayText(DateMaskHandler other)
  {
    if (other != null)
    {
      if (other.customMask != null)
      {
        getDisplayText(null);
        return buildDisplayText(other.customMask);
      }
      getDisplayText(null);
    }

    String result;
    if (customMask != null)
    {
      result = buildDisplayText(customMask);
    }
    else if (isDateEnabled && date == null)
    {
      if (valueHolder != null)
      {
        valueHolder.setText("");
      }
      result = "";
    }
    else if (!isDateEnabled && time == null)
    {
      if (valueHolder != null)
      {
        valueHolder.setText("");
      }
      result = "";
    }
    else
    {
      // display gets literals, names and digits, while raw gets only the numeric parts. Name
      // segments add to raw only when a numeric month is stored for them.
      StringBuffer display = new StringBuffer();
      StringBuffer raw = new StringBuffer();
      String mask;
      if (other != null)
      {
        mask = other.toString();
      }
      else
      {
        mask = text;
      }
      String upperMask = mask.toUpperCase();
      StringCharacterIterator charIterator = new StringCharacterIterator(mask);
      char keyChar = charIterator.first();

      while (charIterator.getIndex() < charIterator.getEndIndex())
      {
        switch (keyChar)
        {
          case 'A':
            // This branch runs when A is not the start of an AM/PM marker here, so it is read as a
            // year form in date masks. Otherwise it is copied as a literal, with LABELS[1] added
            // to raw in time masks.
            if ((isDateEnabled && !isTimeEnabled) || mask.indexOf(LABELS[1], charIterator.getIndex()) != charIterator.getIndex())
            {
              if (isDateEnabled)
              {
                if (mask.indexOf(LABELS[40], charIterator.getIndex()) == charIterator.getIndex())
                {
                  display.append(date.getYearString());
                  raw.append(date.getYearString());
                  charIterator.setIndex(charIterator.getIndex() + 3);
                }
                else if (mask.indexOf(LABELS[56], charIterator.getIndex()) == charIterator.getIndex())
                {
                  display.append(date.getYearString().substring(2, 4));
                  raw.append(date.getYearString().substring(2, 4));
                  charIterator.setIndex(charIterator.getIndex() + 1);
                }
                else
                {
                  display.append('A');
                }
              }
              else
              {
                display.append('A');
                raw.append(LABELS[1]);
              }
            }
            else
            {
              // AM/PM: two PLACEHOLDER characters when there is no time. LABELS[1] is kept when
              // the time carries it, and any other value shows as LABELS[0].
              if (time == null)
              {
                display.append(PLACEHOLDER).append(PLACEHOLDER);
              }
              else if (time.getAmPm().equals(LABELS[1]))
              {
                display.append(LABELS[1]);
                raw.append(LABELS[1]);
              }
              else if (time.getAmPm().equals(LABELS[0]))
              {
                display.append(LABELS[0]);
                raw.append(LABELS[0]);
              }
              else
              {
                display.append(LABELS[0]);
                raw.append(LABELS[0]);
              }
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            break;

          case 'C':
            if (isDateEnabled && !isTimeEnabled)
            {
              display.append('C');
            }
            else if (mask.indexOf(LABELS[36], charIterator.getIndex()) == charIterator.getIndex())
            {
              // With time input on but no time yet, each digit position shows PLACEHOLDER, so the
              // width of the field stays the same.
              if (isTimeEnabled && time == null)
              {
                display.append(PLACEHOLDER).append(PLACEHOLDER).append(PLACEHOLDER);
              }
              else
              {
                display.append(time.getMillisecondString());
                raw.append(time.getMillisecondString());
              }
              charIterator.setIndex(charIterator.getIndex() + 2);
            }
            else if (mask.indexOf(LABELS[39], charIterator.getIndex()) == charIterator.getIndex())
            {
              if (isTimeEnabled && time == null)
              {
                display.append(PLACEHOLDER).append(PLACEHOLDER);
              }
              else
              {
                display.append(time.getMillisecondString().substring(0, 2));
                raw.append(time.getMillisecondString().substring(0, 2));
              }
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else
            {
              display.append('C');
            }
            break;

          case 'D':
          case 'd':
            if (isDateEnabled)
            {
              // Each name form is tested first against the mask as written, then against the
              // upper-cased mask. The case-sensitive match passes the name through
              // StringHelper.convertCase, while the upper-case match shows it unchanged.
              if (mask.indexOf(LABELS[49], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(StringHelper.convertCase(date.getDayOfWeekName()));
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (upperMask.indexOf(LABELS[59], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getDayOfWeekName());
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (mask.indexOf(LABELS[57], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(StringHelper.convertCase(date.getShortDayOfWeekName()));
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (upperMask.indexOf(LABELS[54], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getShortDayOfWeekName());
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (mask.indexOf(LABELS[47], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getDayString());
                raw.append(date.getDayString());
                charIterator.setIndex(charIterator.getIndex() + 1);
              }
              else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
              {
                // A variable-width day drops its leading zero on screen, so "07" shows "7", but
                // raw keeps both digits.
                if (Integer.parseInt(date.getDayString()) < 10)
                {
                  display.append(date.getDayString().charAt(1));
                }
                else
                {
                  display.append(date.getDayString());
                }
                raw.append(date.getDayString());
              }
              else
              {
                display.append(keyChar);
              }
            }
            else
            {
              display.append(keyChar);
            }
            break;

          case 'H':
            if (isDateEnabled && !isTimeEnabled)
            {
              display.append('H');
            }
            else if (mask.indexOf(LABELS[45], charIterator.getIndex()) == charIterator.getIndex())
            {
              if (isTimeEnabled && time == null)
              {
                display.append(PLACEHOLDER).append(PLACEHOLDER);
              }
              else
              {
                display.append(time.getHourString());
                raw.append(time.getHourString());
              }
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else if (isTimeEnabled && time == null)
            {
              display.append(PLACEHOLDER);
            }
            else
            {
              // A variable-width hour drops its leading zero on screen the same way, while raw
              // keeps both digits.
              if (Integer.parseInt(time.getHourString()) < 10)
              {
                display.append(time.getHourString().charAt(1));
              }
              else
              {
                display.append(time.getHourString());
              }
              raw.append(time.getHourString());
            }
            break;

          case 'J':
          case 'j':
            if (isDateEnabled)
            {
              if (mask.indexOf(LABELS[46], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(StringHelper.convertCase(date.getDayOfWeekName()));
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (upperMask.indexOf(LABELS[44], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getDayOfWeekName());
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (mask.indexOf(LABELS[58], charIterator.getIndex()) == charIterator.getIndex())
              {
                String dayName = StringHelper.convertCase(date.getShortDayOfWeekName());
                // Drop a trailing abbreviation dot
                if (dayName.indexOf('.') == dayName.length() - 1)
                {
                  dayName = dayName.substring(0, dayName.length() - 1);
                }
                display.append(dayName);
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (upperMask.indexOf(LABELS[37], charIterator.getIndex()) == charIterator.getIndex())
              {
                String dayName = date.getShortDayOfWeekName();
                if (dayName.indexOf('.') == dayName.length() - 1)
                {
                  dayName = dayName.substring(0, dayName.length() - 1);
                }
                display.append(dayName);
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (mask.indexOf(LABELS[52], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getDayString());
                raw.append(date.getDayString());
                charIterator.setIndex(charIterator.getIndex() + 1);
              }
              else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
              {
                if (Integer.parseInt(date.getDayString()) < 10)
                {
                  display.append(date.getDayString().charAt(1));
                }
                else
                {
                  display.append(date.getDayString());
                }
                raw.append(date.getDayString());
              }
              else
              {
                display.append(keyChar);
              }
            }
            else
            {
              display.append(keyChar);
            }
            break;

          case 'M':
          case 'm':
            if (isDateEnabled)
            {
              if (mask.indexOf(LABELS[42], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(StringHelper.convertCase(date.getMonthName()));
                if (!usesMonthName)
                {
                  raw.append(date.getMonthString());
                }
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (upperMask.indexOf(LABELS[50], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getMonthName());
                if (!usesMonthName)
                {
                  raw.append(date.getMonthString());
                }
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (mask.indexOf(LABELS[53], charIterator.getIndex()) == charIterator.getIndex())
              {
                String monthName = StringHelper.convertCase(date.getShortMonthName());
                if (monthName.indexOf('.') == monthName.length() - 1)
                {
                  monthName = monthName.substring(0, monthName.length() - 1);
                }
                display.append(monthName);
                if (!usesMonthName)
                {
                  raw.append(date.getMonthString());
                }
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (upperMask.indexOf(LABELS[48], charIterator.getIndex()) == charIterator.getIndex())
              {
                String monthName = date.getShortMonthName();
                if (monthName.indexOf('.') == monthName.length() - 1)
                {
                  monthName = monthName.substring(0, monthName.length() - 1);
                }
                display.append(monthName);
                if (!usesMonthName)
                {
                  raw.append(date.getMonthString());
                }
                charIterator.setIndex(charIterator.getIndex() + 2);
              }
              else if (mask.indexOf(LABELS[38], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getMonthString());
                raw.append(date.getMonthString());
                charIterator.setIndex(charIterator.getIndex() + 1);
              }
              else if (mask.indexOf(LABELS[43], charIterator.getIndex()) == charIterator.getIndex() && isTimeEnabled)
              {
                if (time == null)
                {
                  display.append(PLACEHOLDER).append(PLACEHOLDER);
                }
                else
                {
                  display.append(time.getMinuteString());
                  raw.append(time.getMinuteString());
                }
                charIterator.setIndex(charIterator.getIndex() + 1);
              }
              else if (mask.indexOf("", charIterator.getIndex()) == charIterator.getIndex())
              {
                if (Integer.parseInt(date.getMonthString()) < 10)
                {
                  display.append(date.getMonthString().charAt(1));
                }
                else
                {
                  display.append(date.getMonthString());
                }
                raw.append(date.getMonthString());
              }
              else
              {
                display.append(keyChar);
              }
            }
            else if (upperMask.indexOf(LABELS[38], charIterator.getIndex()) == charIterator.getIndex())
            {
              display.append(time.getMinuteString());
              raw.append(time.getMinuteString());
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else
            {
              display.append(keyChar);
            }
            break;

          case 'S':
            if (isDateEnabled && !isTimeEnabled)
            {
              display.append('S');
            }
            else if (mask.indexOf(LABELS[41], charIterator.getIndex()) == charIterator.getIndex())
            {
              if (isTimeEnabled && time == null)
              {
                display.append(PLACEHOLDER).append(PLACEHOLDER);
              }
              else
              {
                display.append(time.getSecondString());
                raw.append(time.getSecondString());
              }
              charIterator.setIndex(charIterator.getIndex() + 1);
            }
            else
            {
              display.append('S');
            }
            break;

          case 'Y':
            if (isDateEnabled)
            {
              if (mask.indexOf(LABELS[51], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getYearString());
                raw.append(date.getYearString());
                charIterator.setIndex(charIterator.getIndex() + 3);
              }
              else if (mask.indexOf(LABELS[55], charIterator.getIndex()) == charIterator.getIndex())
              {
                display.append(date.getYearString().substring(2, 4));
                raw.append(date.getYearString().substring(2, 4));
                charIterator.setIndex(charIterator.getIndex() + 1);
              }
              else
              {
                display.append('Y');
              }
            }
            else
            {
              display.append('Y');
            }
            break;

          default:
            display.append(keyChar);
            break;
        }
        keyChar = charIterator.next();
      }

      // raw goes to the holder of the handler that drives the input, which is other when one is
      // given.
      if (other != null && other.valueHolder != null)
      {
        other.valueHolder.setText(raw.toString());
      }
      else if (valueHolder != null)
      {
        valueHolder.setText(raw.toString());
      }
      result = display.toString();
    }
    return result;
  }

  /**
   * Applies the value with no other handler, then returns the owner's string, which requires the
   * owner to be a TextInputField.
   */
  public String setValue(String value, boolean placeholdersEnabled)
  {
    applyValue(value, placeholdersEnabled, null);
    return ((TextInputField) owner).getString();
  }

  /**
   * Parses a stored value according to mode after clearing date and time. It then writes the
   * stored form to the owner and returns the display text from getDisplayText. Digit-based layouts
   * use extractDigits, so separators end the digits read. Separator layouts read fixed character
   * positions. Input that is too short leaves date or time null, which later shows as empty.
   */
  public String applyValue(String value, boolean placeholdersEnabled, DateMaskHandler other)
  {
    time = null;
    date = null;

    switch (mode)
    {
      case TYPE_EMPTY:
        if (isDateEnabled)
        {
          valueHolder.setText(value);
          date = parseDate(valueHolder.getText());
          break;
        }
        valueHolder.setText(value);
        time = parseTime(valueHolder.getText());
        break;

      case TYPE_DATE:
      {
        // TYPE_DATE needs eight leading digits, read as year 0-4, month 4-6 and day 6-8.
        String digits = extractDigits(value);
        if (digits.length() < 8)
        {
          date = null;
          break;
        }
        date = new WDDate();
        date.setYear(Integer.parseInt(digits.substring(0, 4)));
        date.setMonth(Integer.parseInt(digits.substring(4, 6)));
        date.setDay(Integer.parseInt(digits.substring(6, 8)));
        break;
      }

      case TYPE_YYMMDD:
      {
        String digits = extractDigits(value);
        if (digits.length() < 6)
        {
          date = null;
          break;
        }
        date = new WDDate();
        // Two-digit years are offset by 2000, so 87 becomes 2087.
        date.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
        date.setMonth(Integer.parseInt(digits.substring(2, 4)));
        date.setDay(Integer.parseInt(digits.substring(4, 6)));
        break;
      }

      case TYPE_YYYY_MM_DD:
        if (value.length() < 10)
        {
          date = null;
          break;
        }
        date = new WDDate();
        try
        {
          // Characters 4 and 7 are skipped as separators, and a non-numeric part leaves the date
          // null.
          date.setYear(Integer.parseInt(value.substring(0, 4)));
          date.setMonth(Integer.parseInt(value.substring(5, 7)));
          date.setDay(Integer.parseInt(value.substring(8, 10)));
        }
        catch (Exception e)
        {
          date = null;
        }
        break;

      case TYPE_DDMMYYYY:
      {
        String digits = extractDigits(value);
        // The day/month layouts accept partial input: the day from two digits, then the month from
        // four, then the year from eight (or six for the short year).
        if (digits.length() < 2)
        {
          date = null;
          break;
        }
        date = new WDDate();
        date.setDay(Integer.parseInt(digits.substring(0, 2)));
        if (digits.length() >= 4)
        {
          date.setMonth(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 8)
          {
            date.setYear(Integer.parseInt(digits.substring(4, 8)));
          }
        }
        break;
      }

      case TYPE_DDMMYY:
      {
        String digits = extractDigits(value);
        if (digits.length() < 2)
        {
          date = null;
          break;
        }
        date = new WDDate();
        date.setDay(Integer.parseInt(digits.substring(0, 2)));
        if (digits.length() >= 4)
        {
          date.setMonth(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
          {
            date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
          }
        }
        break;
      }

      case TYPE_MMDDYYYY:
      {
        String digits = extractDigits(value);
        if (digits.length() < 4)
        {
          date = null;
          break;
        }
        date = new WDDate();
        // The month/day layouts need both month and day (four digits); the year is optional.
        date.setMonth(Integer.parseInt(digits.substring(0, 2)));
        date.setDay(Integer.parseInt(digits.substring(2, 4)));
        if (digits.length() >= 8)
        {
          date.setYear(Integer.parseInt(digits.substring(4, 8)));
        }
        break;
      }

      case TYPE_MMDDYY:
      {
        String digits = extractDigits(value);
        if (digits.length() < 4)
        {
          date = null;
          break;
        }
        date = new WDDate();
        date.setMonth(Integer.parseInt(digits.substring(0, 2)));
        date.setDay(Integer.parseInt(digits.substring(2, 4)));
        if (digits.length() >= 6)
        {
          date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
        }
        break;
      }

      case TYPE_YYYYMMDDHHMMSS:
      case TYPE_YYYYMMDDHHMMSSMMM:
      {
        String digits = extractDigits(value);
        if (digits.length() < 8)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setYear(Integer.parseInt(digits.substring(0, 4)));
          date.setMonth(Integer.parseInt(digits.substring(4, 6)));
          date.setDay(Integer.parseInt(digits.substring(6, 8)));
        }

        // The time part starts at digit 8, so fewer than ten digits means no time. Missing minutes
        // and seconds become zero.
        if (digits.length() < 10)
        {
          time = null;
          break;
        }
        time = new WDHeure();
        // The 24-hour input is split for a 12-hour mask. 0 becomes 12 with LABELS[1], 12 stays 12
        // with LABELS[0], 13 to 23 lose 12 with LABELS[0] (15 gives 3), and 1 to 11 keep their
        // value with LABELS[1]. formatDateTime's compactHour step reverses this.
        if (uses12HourClock)
        {
          int hours = Integer.parseInt(digits.substring(8, 10));
          if (hours == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[1]);
          }
          else if (hours == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[0]);
          }
          else if (hours > 12)
          {
            time.setHour(hours - 12);
            time.setAmPm(LABELS[0]);
          }
          else
          {
            time.setHour(hours);
            time.setAmPm(LABELS[1]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(digits.substring(8, 10)));
        }

        if (digits.length() < 12)
        {
          time.setMinute(0);
          time.setSecond(0);
          break;
        }
        time.setMinute(Integer.parseInt(digits.substring(10, 12)));
        if (digits.length() < 14)
        {
          time.setSecond(0);
          break;
        }
        time.setSecond(Integer.parseInt(digits.substring(12, 14)));
        if (mode == TYPE_YYYYMMDDHHMMSSMMM)
        {
          // Milliseconds are read only in the longer layout and only when all 17 digits are
          // present; otherwise they are zero.
          if (digits.length() < 17)
          {
            time.setMillisecond(0);
            break;
          }
          time.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
        }
        break;
      }

      case TYPE_HHMM:
      {
        String digits = extractDigits(value);
        if (digits.length() < 2)
        {
          time = null;
          break;
        }
        time = new WDHeure();
        if (uses12HourClock)
        {
          int hours = Integer.parseInt(digits.substring(0, 2));
          if (hours == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[1]);
          }
          else if (hours == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[0]);
          }
          else if (hours > 12)
          {
            time.setHour(hours - 12);
            time.setAmPm(LABELS[0]);
          }
          else
          {
            time.setHour(hours);
            time.setAmPm(LABELS[1]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(digits.substring(0, 2)));
        }

        // Minutes need four digits. Seconds and milliseconds are reset to zero because this layout
        // does not carry them.
        if (digits.length() >= 4)
        {
          time.setMinute(Integer.parseInt(digits.substring(2, 4)));
        }
        else
        {
          time.setMinute(0);
        }
        time.setSecond(0);
        time.setMillisecond(0);
        break;
      }

      case TYPE_HHMMSS:
      {
        String digits = extractDigits(value);
        if (digits.length() < 2)
        {
          time = null;
          break;
        }
        time = new WDHeure();
        if (uses12HourClock)
        {
          int hours = Integer.parseInt(digits.substring(0, 2));
          if (hours == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[1]);
          }
          else if (hours == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[0]);
          }
          else if (hours > 12)
          {
            time.setHour(hours - 12);
            time.setAmPm(LABELS[0]);
          }
          else
          {
            time.setHour(hours);
            time.setAmPm(LABELS[1]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(digits.substring(0, 2)));
        }

        if (digits.length() >= 4)
        {
          time.setMinute(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
          {
            time.setSecond(Integer.parseInt(digits.substring(4, 6)));
          }
          else
          {
            time.setSecond(0);
          }
        }
        else
        {
          time.setMinute(0);
          time.setSecond(0);
        }
        time.setMillisecond(0);
        break;
      }

      case TYPE_HHMMSSCC:
      {
        String digits = extractDigits(value);
        if (digits.length() < 2)
        {
          time = null;
          break;
        }
        time = new WDHeure();
        if (uses12HourClock)
        {
          int hours = Integer.parseInt(digits.substring(0, 2));
          if (hours == 0)
          {
            time.setHour(12);
            time.setAmPm(LABELS[1]);
          }
          else if (hours == 12)
          {
            time.setHour(12);
            time.setAmPm(LABELS[0]);
          }
          else if (hours > 12)
          {
            time.setHour(hours - 12);
            time.setAmPm(LABELS[0]);
          }
          else
          {
            time.setHour(hours);
            time.setAmPm(LABELS[1]);
          }
        }
        else
        {
          time.setHour(Integer.parseInt(digits.substring(0, 2)));
        }

        if (digits.length() >= 4)
        {
          time.setMinute(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
          {
            time.setSecond(Integer.parseInt(digits.substring(4, 6)));
            if (digits.length() >= 8)
            {
              // The two digits after the seconds are passed straight to setMillisecond.
              time.setMillisecond(Integer.parseInt(digits.substring(6, 8) + ""));
            }
            else
            {
              time.setMillisecond(0);
            }
          }
          else
          {
            time.setSecond(0);
            time.setMillisecond(0);
          }
        }
        else
        {
          time.setMinute(0);
          time.setSecond(0);
          time.setMillisecond(0);
        }
        break;
      }

      case TYPE_HH_MM_SS:
        if (value.length() < 2)
        {
          time = null;
          break;
        }
        try
        {
          time = new WDHeure();
          if (uses12HourClock)
          {
            int hours = Integer.parseInt(value.substring(0, 2));
            if (hours == 0)
            {
              time.setHour(12);
              time.setAmPm(LABELS[1]);
            }
            else if (hours == 12)
            {
              time.setHour(12);
              time.setAmPm(LABELS[0]);
            }
            else if (hours > 12)
            {
              time.setHour(hours - 12);
              time.setAmPm(LABELS[0]);
            }
            else
            {
              time.setHour(hours);
              time.setAmPm(LABELS[1]);
            }
          }
          else
          {
            time.setHour(Integer.parseInt(value.substring(0, 2)));
          }

          // Characters 2 and 5 are skipped as separators: minutes come from 3-5 and seconds from
          // 6-8, each only when the value is long enough.
          if (value.length() >= 5)
          {
            time.setMinute(Integer.parseInt(value.substring(3, 5)));
            if (value.length() >= 8)
            {
              time.setSecond(Integer.parseInt(value.substring(6, 8)));
            }
            else
            {
              time.setSecond(0);
            }
          }
          else
          {
            time.setMinute(0);
            time.setSecond(0);
          }
          time.setMillisecond(0);
        }
        catch (Exception e)
        {
          time = null;
        }
        break;

      case TYPE_DD_MM_YYYY:
        if (value.length() < 2)
        {
          date = null;
          break;
        }
        date = new WDDate();
        // The day is read from 0-2, the month from 3-5 once five characters exist, and the year
        // from 6-10 once ten exist.
        date.setDay(Integer.parseInt(value.substring(0, 2)));
        if (value.length() >= 5)
        {
          date.setMonth(Integer.parseInt(value.substring(3, 5)));
          if (value.length() >= 10)
          {
            date.setYear(Integer.parseInt(value.substring(6, 10)));
          }
        }
        break;

      default:
        break;
    }

    // The value is stored first, and then getDisplayText also refreshes the raw text in the
    // holder.
    owner.modifValeurInterne(formatDateTime(placeholdersEnabled, other));
    return getDisplayText(other);
  }

  /**
   * Clears the segment state, then resolves sentinel masks to the project's configured date and/or
   * time formats. LABELS[75] picks date and time, date only, or time only from the enabled flags.
   * CUSTOM_MASK drops the value holder and returns without parsing. text must be set before
   * usesMonthName because isTimeMask and hasSeparator read it, and uses12HourClock is computed
   * after parsing.
   */
  @Override
  public void setMask(String mask)
  {
    if (!buffer.equals(""))
    {
      buffer = new StringBuffer();
      tokens.clear();
    }
    maxDateToken = -1;
    maxTimeToken = -1;
    firstTokenIndex = -1;
    firstBufferIndex = -1;
    lastTokenIndex = -1;
    lastBufferIndex = -1;

    if (mask.equals(LABELS[75]))
    {
      if (isTimeEnabled)
      {
        mask = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
      }
      else if (isDateEnabled)
      {
        mask = WDProjet.getInstance().getFormatMasqueDate();
      }
      else
      {
        mask = WDProjet.getInstance().getFormatMasqueHeure();
      }
    }
    else if (mask.equals(DATE_MASK))
    {
      mask = WDProjet.getInstance().getFormatMasqueDate();
      initialized = true;
    }
    else if (mask.equals(TIME_MASK))
    {
      mask = WDProjet.getInstance().getFormatMasqueHeure();
      initialized = true;
    }
    else if (mask.equals(DATETIME_MASK))
    {
      // Inside the time half of a date-time mask, LABELS[38] is replaced with LABELS[43], because
      // in a date mask parseMask reads LABELS[38] as a month and LABELS[43] as minutes.
      mask = WDProjet.getInstance().getFormatMasqueDate() + " "
          + StringHelper.replace(WDProjet.getInstance().getFormatMasqueHeure(), LABELS[38], LABELS[43]);
    }
    else if (mask.equals(CUSTOM_MASK))
    {
      valueHolder = null;
      customMask = new RelativeDateFormatter();
      return;
    }

    text = mask;
    usesMonthName = isTimeMask() || hasSeparator();
    String template = parseMask(mask);
    // The trimmed template tells the holder which positions are typed.
    valueHolder.setTemplate(template);
    uses12HourClock = hasPmMarker();
  }

  @Override
  public boolean isFreeInput()
  {
    return false;
  }

  @Override
  public int getCursorEnd()
  {
    return cursorEnd;
  }
  
  /**
   * Three-digit check against LABELS[60]..LABELS[74] through processRangedToken.
   */
  public String processMillisecondsToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
  {
    return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[60], LABELS[74]);
  }

  
  /**
   * Only the first position of the segment takes input. 'A' in either case gives LABELS[1] and 'P'
   * gives LABELS[0], and either moves the cursor to the next segment. Other keys, or the second
   * position, are rejected.
   */
  public String processAmPmToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  if (currentCharPart == 0)
  {
    if (Character.toUpperCase(keyChar) == 'A')
    {
      setCursorAfter(index, currentToken);

      return LABELS[1];
    }

    if (Character.toUpperCase(keyChar) == 'P')
    {
      setCursorAfter(index, currentToken);
      return LABELS[0];
    }
  }

  return "";
}

  /**
   * Drops every reference and releases the value holder. Afterwards text, buffer and tokens are
   * null, so setMask and the parsing methods fail on this handler.
   */
  @Override
  public void reset()
  {
    text = null;    
    buffer = null;
    if (tokens != null)
    {
      tokens.clear();
      tokens = null;
    }
    date = null;
    time = null;
    owner = null;
    if (valueHolder != null)
    {
      valueHolder.release();
      valueHolder = null;
    }
  }
  
  /**
   * Sets mode and turns on time input for date-time types. It must come before setMask, because
   * setMask's choice of default format and parseMask's branches read isTimeEnabled.
   */
  public void setMaskType(String typeName)
{
	mode = getTypeFromLabel(typeName);
	isTimeEnabled = isDateTimeType();
}

@Override
  public int getCursorStart()
  {
    return cursorStart;
  }
  
  /**
   * Rebuilds a WDHeure from typed text by reading each segment's slice at its position minus
   * firstTokenIndex. Text shorter than the token list gives null. Segments are repeated in tokens,
   * so the same slice is read several times with the same result. A missing hour returns null, and
   * any exception also gives null.
   */
  public WDHeure parseTime(String text)
{
	WDHeure result = null;

	try
	{
		String hour = "";
		String minute = "";
		String second = "";
		String hundred = "";
		String ms = "";
		String amPm = "";
		
		if (text.length() < tokens.size())
		{
		  return null;
		}
		
		Iterator iterator = tokens.iterator();
	
		FormatSegment currentToken;
		String tokenText;
		
		while (iterator.hasNext())
		{
			currentToken = (FormatSegment) iterator.next();
			
			if (currentToken != null)
			{
				tokenText = text.substring(
				    currentToken.getPosition() - firstTokenIndex, 
				    currentToken.getPosition() - firstTokenIndex + currentToken.getLength());
				
				switch (currentToken.getKind())
				{
					case SEGMENT_HOUR:
					case SEGMENT_HOUR_VARIABLE:
						// A complete hour is used as typed. If only the first digit is typed, that
						// single digit is used, and a hour that has not been started stays empty.
						if (tokenText.indexOf(PLACEHOLDER) == -1)
						{
							hour = tokenText;
						}
						else if (tokenText.charAt(0) != PLACEHOLDER)
						{
							hour = "" + tokenText.charAt(0);
						}
						
						// In 12-hour masks, 0 becomes LABELS[7] and hours above 12 lose 12, so 15
						// becomes "3".
						if (uses12HourClock && !hour.equals(""))
						{
							try
							{
								int h = Integer.parseInt(hour);
								if (h == 0)
								{
									hour = LABELS[7];
								}
								else if (h > 12)
								{
									h -= 12;
									hour = "" + h;
								}
							}
							catch (Exception e)
							{
								hour = "";
							}
						}
						break;

					case SEGMENT_MILLISECONDS:
						if (tokenText.indexOf(PLACEHOLDER) == -1)
						{
							ms = tokenText;
							break;
						}
	
						// A partly typed millisecond field uses LABELS[3] followed by its first
						// digit.
						if (tokenText.charAt(0) != PLACEHOLDER)
						{
							ms = LABELS[3] + tokenText.charAt(0);
							break;
						}
						
						if (tokenText.charAt(1) != PLACEHOLDER)
						{
							ms = "" + tokenText.charAt(0) + tokenText.charAt(1);
							break;
						}
						break;
						
					case SEGMENT_AM_PM:
						if (tokenText.equals(LABELS[1]))
						{
							amPm = LABELS[1];
						}
						else if (tokenText.equals(LABELS[0]))
						{
							amPm = LABELS[0];
						}
						else
						{
							amPm = "";
						}
						
						break;
						
					case SEGMENT_HUNDREDTHS:
						if (tokenText.indexOf(PLACEHOLDER) == -1)
						{
							hundred = tokenText;
							break;
						}
	
						if (tokenText.charAt(0) != PLACEHOLDER)
						{
							hundred = "" + tokenText.charAt(0);
							break;
						}
						break;
						
					case SEGMENT_SECOND:
						if (tokenText.indexOf(PLACEHOLDER) == -1)
						{
							second = tokenText;
							break;
						}
	
						if (tokenText.charAt(0) != PLACEHOLDER)
						{
							second = "" + tokenText.charAt(0);
							break;
						}
						break;
						
					case SEGMENT_MINUTE:
						if (tokenText.indexOf(PLACEHOLDER) == -1)
						{
							minute = tokenText;
							break;
						}
	
						if (tokenText.charAt(0) != PLACEHOLDER)
						{
							minute = "" + tokenText.charAt(0);
							break;
						}
						break;

					default:
						break;
				}
			}
		}
		// Missing minute, second and hundredths parts are filled with LABELS[3] before the hour,
		// minute and second strings are joined and passed to WDHeure.
		if (hour.equals(""))
		{
			return null;
		}
		else
		{
			if (minute.equals(""))
			{
				minute = LABELS[3]; 
			}
			if (second.equals(""))
			{
				second = LABELS[3];
			}
			if (hundred.equals(""))
			{
				hundred = LABELS[3];
			}
			
			result = new WDHeure(hour + minute + second);
		
			result.setAmPm(amPm);
			
			// Without a millisecond segment, hundredths are scaled by ten, so 45 hundredths give
			// 450 ms.
			if (ms.equals(""))
			{
				result.setMillisecond(Integer.parseInt(hundred) * 10);
			}
			else
			{
				result.setMillisecond(Integer.parseInt(ms));
			}
	  	}
	}
	catch (Exception e)
	{
	  result = null;
	}

	return result;
}

  /**
   * First digit: 1 or 2 is kept and the cursor moves one place. 3 to 9 are put after LABELS[67],
   * and 0 after LABELS[9], and the cursor jumps three places toward the last digit. Later
   * positions accept the key as typed: positions 1 and 2 move one place, and position 3 moves to
   * the next segment.
   */
  public String processYearToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  if (currentCharPart == 0)
  {
    switch (keyChar)
    {
    case '1':
    case '2':
      cursorStart = index + 1;
      cursorEnd = index + 2;
      break;

    case '3':
    case '4':
    case '5':
    case '6':
    case '7':
    case '8':
    case '9':
    	cursorStart = index + 3;
        cursorEnd = index + 4;
        return LABELS[67] + keyChar;        
    
    case '0':
        cursorStart = index + 3;
        cursorEnd = index + 4;
        return LABELS[9] + keyChar;
    }
  }
    
  if (currentCharPart < 3)
  {
    cursorStart = index + 1;
    cursorEnd = index + 2;
  }
  else
  {
    setCursorAfter(index, currentToken);
  }
  return "" + keyChar;
}

public WDDate getDate()
{
  return date;
}
  
/**
 * Two-digit short-year check against LABELS[3]..LABELS[4].
 */
public String processShortYearToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[3], LABELS[4]);
}

/**
 * Minutes and seconds share the range LABELS[3]..LABELS[5].
 */
public String processMinuteSecondToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[3], LABELS[5]);
}

/**
 * Rebuilds a WDDate from typed text. After reading a segment, the extra next() calls skip its
 * repeated entries: three for a year and one for two-character segments. A year is used when
 * complete, or as its first three characters when only the last is missing. Month and day use
 * their first digit when half typed. Missing month or year come from currentMonth/currentYear, and
 * any exception leaves null.
 */
public WDDate parseDate(String text)
{
  WDDate result = null;

  try 
  {
    String year = "";
    String day = "";
    String month = "";
    
    Iterator iterator = tokens.iterator();
  
    FormatSegment currentToken;
    String tokenText;
    
    while (iterator.hasNext())
    {
      currentToken = (FormatSegment) iterator.next();
      
      if (currentToken != null)
      {
        tokenText = text.substring(
            currentToken.getPosition() - firstTokenIndex, 
            currentToken.getPosition() - firstTokenIndex + currentToken.getLength());
        
        switch (currentToken.getKind())
        {
          case SEGMENT_YEAR:
            if (tokenText.indexOf(PLACEHOLDER) == -1)
            {
              year = tokenText;
            }
            else if (tokenText.indexOf(PLACEHOLDER) == 3)
            {
              year = tokenText.substring(0, 3) + "";
            }
            
            iterator.next();
            iterator.next();
            iterator.next();
            break;
          case SEGMENT_SHORT_YEAR:
            if (tokenText.indexOf(PLACEHOLDER) == -1)
            {
              // A short year is used only when both digits are typed, with LABELS[9] put in front
              // to make it long.
              year = LABELS[9] + tokenText;
            }
            
            iterator.next();
            break;
          case SEGMENT_MONTH:
          case SEGMENT_MONTH_VARIABLE:
            if (tokenText.indexOf(PLACEHOLDER) == -1)
            {
              month = tokenText;
            }
            else
            {
              if (tokenText.charAt(0) != PLACEHOLDER)
              {
                month = "" + tokenText.charAt(0);
              }
            }
            
            iterator.next();
            break;
          case SEGMENT_DAY:
          case SEGMENT_DAY_VARIABLE:
            if (tokenText.indexOf(PLACEHOLDER) == -1)
            {
              day = tokenText;              
            }
            else
            {
              if (tokenText.charAt(0) != PLACEHOLDER)
              {
                day = "" + tokenText.charAt(0);
              }
            }
            
            iterator.next();
            break;
          default:
            break;
        }
      }
    }
    
    if (day.equals(""))
    {
      if (this.text.indexOf("") != -1)
      {
        return null;
      }
      // A missing day is filled with LABELS[10] before the parts are joined.
      day = LABELS[10];
    }
    
    String monthText = month.equals("") ? currentMonth() : month;
    String yearText = year.equals("") ? currentYear() : year;
    
    // The parts are joined as year, month and day and passed to WDDate.
    result = new WDDate(yearText + monthText + day);
  }
  catch (Exception e)
  {
  }
  return result;
}

public WDHeure getTime()
{
  return time;
}

/**
 * Hundredths use the same range as the short year.
 */
public String processHundredthsToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  return processRangedToken(keyChar, currentToken, index, currentCharPart, LABELS[3], LABELS[4]);
}

/**
 * First digit: 0 to 3 wait for a second digit. 4 to 9 are accepted as a single-digit day and the
 * cursor moves to the next segment. Second digit: it is combined with the first digit read from
 * the holder and accepted if 1 to 31, so 3 then 5 (35) is rejected, and 0 then 0 is rejected. An
 * unfilled first digit rejects the key.
 */
public String processDayToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
{
  String result = "";
  
  try
  {
    if (currentCharPart == 0)
    {
      if (keyChar == '1' || keyChar == '2' || keyChar == '3' || keyChar == '0')
      {
        cursorStart = index + 1;
        cursorEnd = index + 2;
        
        result = "" + keyChar;
      }
      else
      {
        setCursorAfter(index, currentToken);
        
        result = "" + keyChar;
      }
    }
    else
    {
      String text = valueHolder.getText();
      
      char currentValue = text.charAt(currentToken.getPosition() - firstTokenIndex);
      
      if (currentValue != PLACEHOLDER)
      {
        String tokenText = ("" + currentValue) + keyChar;
        int tokenValue = Integer.parseInt(tokenText);
        
        if (tokenValue > 0 && tokenValue <= 31)
        {
          setCursorAfter(index, currentToken);
          result = "" + keyChar;
        }
        else
        {
          result = "";
        }
      }
      else
      {
        result = "";
      }
    }
  }
  catch (Exception e)
  {
  }
  
  return result;
}
  
  
  /**
   * Returns the leading run of digits and stops at the first non-digit, so "12:30" gives "12".
   * Digit-based layouts in applyValue therefore need values without separators.
   */
  public String extractDigits(String text)
  {
    StringBuffer result = new StringBuffer("");
        
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (Character.isDigit(c))
      {
        result.append(c);
      }
      else
      {
        return result.toString();
      }
    }
    
    return result.toString();
  }
  
  /**
   * String.matches needs the whole mask to match the regular expression LABELS[2]. Together with
   * isTimeMask, it sets usesMonthName.
   */
  public boolean hasSeparator()
  {
    return text.matches(LABELS[2]);
  }

  /**
   * First digit: 0 or 1 waits for a second digit, and 2 to 9 are a single-digit month that moves
   * the cursor on. Second digit: combined with the first, it must be 1 to 12. An unfilled first
   * digit or an exception leaves the cursor at index and rejects the key.
   */
  public String processMonthToken(char keyChar, FormatSegment currentToken, int index, int currentCharPart)
  {
    try
    {
      if (currentCharPart == 0)
      {
        if (keyChar != '0' && keyChar != '1')
        {
          setCursorAfter(index, currentToken);
          return "" + keyChar;
        }
        cursorStart = index + 1;
        cursorEnd = index + 2;
        return "" + keyChar;
      }

      String text = valueHolder.getText();
      char currentValue = text.charAt(currentToken.getPosition() - firstTokenIndex);
      if (currentValue != PLACEHOLDER)
      {
        String tokenText = ("" + currentValue) + keyChar;
        int tokenValue = Integer.parseInt(tokenText);
        
        if (tokenValue > 0 && tokenValue <= 12)
        {
          setCursorAfter(index, currentToken);
          return "" + keyChar;
        }
        return "";
      }
    }
    catch (Exception e)
    {
      cursorStart = index;
      cursorEnd = index;
      return "";
    }
    
    cursorStart = index;
    cursorEnd = index;
    return "";
  }

  /**
   * Whole-mask match against the regular expression LABELS[6].
   */
  public boolean isTimeMask()
  {
    return text.matches(LABELS[6]);
  }        
  
  /**
   * Lowest cursor offset, the fixed startOffset of zero.
   */
  public int getMinCursor()
  {
    return startOffset;
  }
  
  public final boolean isInitialized()
  {
    return initialized;
  }
  
  /**
   * Returns the resolved mask, which getDisplayText reads from another handler as the mask to
   * walk.
   */
  @Override
  public String toString()
  {
    return text;
  }

  // Encoded literals, decoded at class load
  static 
  {
    // Builds the 77-entry table and the four sentinel masks when the class loads. LABELS is
    // assigned only after every entry is filled, and the static methods getTypeFromLabel and
    // getLabelForType read it.
    String[] labels = new String[77];
    DATE_MASK = decodeChars(encodeChars(""));
    DATETIME_MASK = decodeChars(encodeChars(""));
    TIME_MASK = decodeChars(encodeChars(""));
    CUSTOM_MASK = decodeChars(encodeChars(""));
    labels[0] = decodeChars(encodeChars(""));
    labels[1] = decodeChars(encodeChars(""));
    labels[2] = decodeChars(encodeChars(""));
    labels[3] = decodeChars(encodeChars(""));
    labels[4] = decodeChars(encodeChars(""));
    labels[5] = decodeChars(encodeChars(""));
    labels[6] = decodeChars(encodeChars(""));
    labels[7] = decodeChars(encodeChars(""));
    labels[8] = decodeChars(encodeChars(""));
    labels[9] = decodeChars(encodeChars(""));
    labels[10] = decodeChars(encodeChars(""));
    labels[11] = decodeChars(encodeChars(""));
    labels[12] = decodeChars(encodeChars(""));
    labels[13] = decodeChars(encodeChars(""));
    labels[14] = decodeChars(encodeChars(""));
    labels[15] = decodeChars(encodeChars(""));
    labels[16] = decodeChars(encodeChars(""));
    labels[17] = decodeChars(encodeChars(""));
    labels[18] = decodeChars(encodeChars(""));
    labels[19] = decodeChars(encodeChars(""));
    labels[20] = decodeChars(encodeChars(""));
    labels[21] = decodeChars(encodeChars(""));
    labels[22] = decodeChars(encodeChars(""));
    labels[23] = decodeChars(encodeChars(""));
    labels[24] = decodeChars(encodeChars(""));
    labels[25] = decodeChars(encodeChars(""));
    labels[26] = decodeChars(encodeChars(""));
    labels[27] = decodeChars(encodeChars(""));
    labels[28] = decodeChars(encodeChars(""));
    labels[29] = decodeChars(encodeChars(""));
    labels[30] = decodeChars(encodeChars(""));
    labels[31] = decodeChars(encodeChars(""));
    labels[32] = decodeChars(encodeChars(""));
    labels[33] = decodeChars(encodeChars(""));
    labels[34] = decodeChars(encodeChars(""));
    labels[35] = decodeChars(encodeChars(""));
    labels[36] = decodeChars(encodeChars(""));
    labels[37] = decodeChars(encodeChars(""));
    labels[38] = decodeChars(encodeChars(""));
    labels[39] = decodeChars(encodeChars(""));
    labels[40] = decodeChars(encodeChars(""));
    labels[41] = decodeChars(encodeChars(""));
    labels[42] = decodeChars(encodeChars(""));
    labels[43] = decodeChars(encodeChars(""));
    labels[44] = decodeChars(encodeChars(""));
    labels[45] = decodeChars(encodeChars(""));
    labels[46] = decodeChars(encodeChars(""));
    labels[47] = decodeChars(encodeChars(""));
    labels[48] = decodeChars(encodeChars(""));
    labels[49] = decodeChars(encodeChars(""));
    labels[50] = decodeChars(encodeChars(""));
    labels[51] = decodeChars(encodeChars(""));
    labels[52] = decodeChars(encodeChars(""));
    labels[53] = decodeChars(encodeChars(""));
    labels[54] = decodeChars(encodeChars(""));
    labels[55] = decodeChars(encodeChars(""));
    labels[56] = decodeChars(encodeChars(""));
    labels[57] = decodeChars(encodeChars(""));
    labels[58] = decodeChars(encodeChars(""));
    labels[59] = decodeChars(encodeChars(""));
    labels[60] = decodeChars(encodeChars(""));
    labels[61] = decodeChars(encodeChars(""));
    labels[62] = decodeChars(encodeChars(""));
    labels[63] = decodeChars(encodeChars(""));
    labels[64] = decodeChars(encodeChars(""));
    labels[65] = decodeChars(encodeChars(""));
    labels[66] = decodeChars(encodeChars(""));
    labels[67] = decodeChars(encodeChars(""));
    labels[68] = decodeChars(encodeChars(""));
    labels[69] = decodeChars(encodeChars(""));
    labels[70] = decodeChars(encodeChars(""));
    labels[71] = decodeChars(encodeChars(""));
    labels[72] = decodeChars(encodeChars(""));
    labels[73] = decodeChars(encodeChars(""));
    labels[74] = decodeChars(encodeChars(""));
    labels[75] = decodeChars(encodeChars(""));
    labels[76] = decodeChars(encodeChars(""));
    LABELS = labels;
  }
}
