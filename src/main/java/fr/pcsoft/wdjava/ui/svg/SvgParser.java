/*
 * Builds an SvgImage tree from an SVG document by acting as the SAX content handler. parse
 * configures a namespace-aware reader; startElement, characters and endElement then create nodes,
 * attach them under currentNode, and push or pop that insertion point as containers open and
 * close. Each new node gets its XML attributes turned into lengths, paints, paths, matrices and
 * style state by the parse helpers. Those helpers all borrow one cached Tokenizer through
 * getTokenizer and hand it back with release in a finally block. Parser state lives in instance
 * fields, so one instance handles one document at a time, and startDocument checks that reset
 * cleared root before another parse.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import fr.pcsoft.wdjava.core.NumberUtil;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.date.IoUtils;
import fr.pcsoft.wdjava.core.text.StringHelper;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;

public class SvgParser
	extends
		DefaultHandler2
{
	/**
	 * Root of the tree being built: created in startDocument, returned by parse, and also the
	 * holder of the captured title and description text.
	 */
	private SvgImage														root					= null;
	/**
	 * Container that new elements are attached to; replaced by each container element when it
	 * opens and set back to its parent when a container tag closes.
	 */
	private Styled															currentNode				= null;
	/**
	 * Single cached tokenizer shared by all parse helpers; getTokenizer decides when a second one
	 * has to be made.
	 */
	private Tokenizer														tokenizer				= null;
	/**
	 * True while character data is collected for a TEXT_TAG or TEXT_ELEMENT element instead of
	 * being added to the tree as text nodes.
	 */
	private boolean															inText					= false;
	/**
	 * Local name that opened the current text capture; endElement uses it to decide whether the
	 * buffer becomes the title or the description.
	 */
	private String															textTag					= null;
	private StringBuilder													textBuffer				= null;
	/**
	 * While true, every element and character event is ignored. skipDepth counts the open elements
	 * inside the skipped subtree, so skipping ends at the end tag that brings the count back to
	 * zero.
	 */
	private boolean															skipping				= false;
	private int																skipDepth				= 0;
	/**
	 * Set from bit 0 of the parse flags; when on, endElement aborts the parse with
	 * StopParsingException once the root has a description.
	 */
	private boolean															strictMode				= false;
	/**
	 * Lookup table of message and keyword strings filled by initStrings. Its 99 slots are
	 * allocated here, before the static block runs, because static initialisers execute in textual
	 * order.
	 */
	private static final String[]											STRINGS					= new String[99];
	private static final String												NONE_VALUE;
	/**
	 * Marker for an integer that was not given or could not be read; compared against the results
	 * of Tokenizer.nextInt and used as the initial font variant and the weight passed by
	 * parseFont.
	 */
	private static final int												UNSET_INT				= Integer.MIN_VALUE;
	private static final String												ELEMENT_SVG;
	private static final String												RGB_PREFIX;
	private static final String												TEXT_ELEMENT;
	private static final String												INHERIT;
	private static final String												IGNORED_VALUE;
	private static final String												URL_PREFIX;
	private static final String												TEXT_TAG;
	private static final String												STYLE_ATTR;

	/**
	 * Package-private constructor; per-document state is set in startDocument rather than here.
	 */
	SvgParser()
	{
	}

	/**
	 * Fills every slot of STRINGS through decodeString; called last from the static block, after
	 * the named constants.
	 */
	private static void initStrings()
	{
		STRINGS[0] = decodeString(toCharArray(""));
		STRINGS[1] = decodeString(toCharArray(""));
		STRINGS[2] = decodeString(toCharArray(""));
		STRINGS[3] = decodeString(toCharArray(""));
		STRINGS[4] = decodeString(toCharArray(""));
		STRINGS[5] = decodeString(toCharArray(""));
		STRINGS[6] = decodeString(toCharArray(""));
		STRINGS[7] = decodeString(toCharArray(""));
		STRINGS[8] = decodeString(toCharArray(""));
		STRINGS[9] = decodeString(toCharArray(""));
		STRINGS[10] = decodeString(toCharArray(""));
		STRINGS[11] = decodeString(toCharArray(""));
		STRINGS[12] = decodeString(toCharArray(""));
		STRINGS[13] = decodeString(toCharArray(""));
		STRINGS[14] = decodeString(toCharArray(""));
		STRINGS[15] = decodeString(toCharArray(""));
		STRINGS[16] = decodeString(toCharArray(""));
		STRINGS[17] = decodeString(toCharArray(""));
		STRINGS[18] = decodeString(toCharArray(""));
		STRINGS[19] = decodeString(toCharArray(""));
		STRINGS[20] = decodeString(toCharArray(""));
		STRINGS[21] = decodeString(toCharArray(""));
		STRINGS[22] = decodeString(toCharArray(""));
		STRINGS[23] = decodeString(toCharArray(""));
		STRINGS[24] = decodeString(toCharArray(""));
		STRINGS[25] = decodeString(toCharArray(""));
		STRINGS[26] = decodeString(toCharArray(""));
		STRINGS[27] = decodeString(toCharArray(""));
		STRINGS[28] = decodeString(toCharArray(""));
		STRINGS[29] = decodeString(toCharArray(""));
		STRINGS[30] = decodeString(toCharArray(""));
		STRINGS[31] = decodeString(toCharArray(""));
		STRINGS[32] = decodeString(toCharArray(""));
		STRINGS[33] = decodeString(toCharArray(""));
		STRINGS[34] = decodeString(toCharArray(""));
		STRINGS[35] = decodeString(toCharArray(""));
		STRINGS[36] = decodeString(toCharArray(""));
		STRINGS[37] = decodeString(toCharArray(""));
		STRINGS[38] = decodeString(toCharArray(""));
		STRINGS[39] = decodeString(toCharArray(""));
		STRINGS[40] = decodeString(toCharArray(""));
		STRINGS[41] = decodeString(toCharArray(""));
		STRINGS[42] = decodeString(toCharArray(""));
		STRINGS[43] = decodeString(toCharArray(""));
		STRINGS[44] = decodeString(toCharArray(""));
		STRINGS[45] = decodeString(toCharArray(""));
		STRINGS[46] = decodeString(toCharArray(""));
		STRINGS[47] = decodeString(toCharArray(""));
		STRINGS[48] = decodeString(toCharArray(""));
		STRINGS[49] = decodeString(toCharArray(""));
		STRINGS[50] = decodeString(toCharArray(""));
		STRINGS[51] = decodeString(toCharArray(""));
		STRINGS[52] = decodeString(toCharArray(""));
		STRINGS[53] = decodeString(toCharArray(""));
		STRINGS[54] = decodeString(toCharArray(""));
		STRINGS[55] = decodeString(toCharArray(""));
		STRINGS[56] = decodeString(toCharArray(""));
		STRINGS[57] = decodeString(toCharArray(""));
		STRINGS[58] = decodeString(toCharArray(""));
		STRINGS[59] = decodeString(toCharArray(""));
		STRINGS[60] = decodeString(toCharArray(""));
		STRINGS[61] = decodeString(toCharArray(""));
		STRINGS[62] = decodeString(toCharArray(""));
		STRINGS[63] = decodeString(toCharArray(""));
		STRINGS[64] = decodeString(toCharArray(""));
		STRINGS[65] = decodeString(toCharArray(""));
		STRINGS[66] = decodeString(toCharArray(""));
		STRINGS[67] = decodeString(toCharArray(""));
		STRINGS[68] = decodeString(toCharArray(""));
		STRINGS[69] = decodeString(toCharArray(""));
		STRINGS[70] = decodeString(toCharArray(""));
		STRINGS[71] = decodeString(toCharArray(""));
		STRINGS[72] = decodeString(toCharArray(""));
		STRINGS[73] = decodeString(toCharArray(""));
		STRINGS[74] = decodeString(toCharArray(""));
		STRINGS[75] = decodeString(toCharArray(""));
		STRINGS[76] = decodeString(toCharArray(""));
		STRINGS[77] = decodeString(toCharArray(""));
		STRINGS[78] = decodeString(toCharArray(""));
		STRINGS[79] = decodeString(toCharArray(""));
		STRINGS[80] = decodeString(toCharArray(""));
		STRINGS[81] = decodeString(toCharArray(""));
		STRINGS[82] = decodeString(toCharArray(""));
		STRINGS[83] = decodeString(toCharArray(""));
		STRINGS[84] = decodeString(toCharArray(""));
		STRINGS[85] = decodeString(toCharArray(""));
		STRINGS[86] = decodeString(toCharArray(""));
		STRINGS[87] = decodeString(toCharArray(""));
		STRINGS[88] = decodeString(toCharArray(""));
		STRINGS[89] = decodeString(toCharArray(""));
		STRINGS[90] = decodeString(toCharArray(""));
		STRINGS[91] = decodeString(toCharArray(""));
		STRINGS[92] = decodeString(toCharArray(""));
		STRINGS[93] = decodeString(toCharArray(""));
		STRINGS[94] = decodeString(toCharArray(""));
		STRINGS[95] = decodeString(toCharArray(""));
		STRINGS[96] = decodeString(toCharArray(""));
		STRINGS[97] = decodeString(toCharArray(""));
		STRINGS[98] = decodeString(toCharArray(""));
	}

	/**
	 * Runs once when the class loads, before any instance can parse: the named constants are
	 * decoded first, then the indexed table.
	 */
	static
	{
		NONE_VALUE = decodeString(toCharArray(""));
		ELEMENT_SVG = decodeString(toCharArray(""));
		RGB_PREFIX = decodeString(toCharArray(""));
		TEXT_ELEMENT = decodeString(toCharArray(""));
		INHERIT = decodeString(toCharArray(""));
		IGNORED_VALUE = decodeString(toCharArray(""));
		URL_PREFIX = decodeString(toCharArray(""));
		TEXT_TAG = decodeString(toCharArray(""));
		STYLE_ATTR = decodeString(toCharArray(""));
		initStrings();
	}

	/**
	 * Maps each XML attribute, by local name, onto the element through a type-specific setter;
	 * castNode throws SvgException when an attribute needs a node type the element is not. The
	 * style attribute is only remembered during the loop and parsed after it. Its properties are
	 * therefore applied last and win over presentation attributes of the same name, whatever their
	 * order in the tag.
	 */
	private void applyAttributes(Part pElement, Attributes pAttributes) throws SvgException
	{
		String lStyle = null;
		for (int lAttIdx = 0, lAttCount = pAttributes.getLength(); lAttIdx < lAttCount; lAttIdx++)
		{
			String lAttName = pAttributes.getLocalName(lAttIdx);
			Attribute lAttribute = Attribute.getAttributeByName(lAttName);
			// Values are trimmed once here, so every parse helper below receives text without
			// surrounding whitespace.
			String lValue = pAttributes.getValue(lAttIdx).trim();
			switch (lAttribute)
			{
				case id:
					castNode(SvgNamedElement.class, pElement).setId(lValue);
					break;
				case fill:
				case fillOpacity:
				case stroke:
				case strokeOpacity:
				case strokeWidth:
				case strokeLinecap:
				case strokeLinejoin:
				case strokeMiterlimit:
				case strokeDasharray:
				case strokeDashoffset:
				case opacity:
				case stopColor:
				case font:
				case fontFamily:
				case fontSize:
				case fontVariant:
				case fontWeight:
				case fontStyle:
				case display:
				case fillRule:
				case color:
				case stopOpacity:
					// Presentation attributes go through the same applyStyleProperty switch as
					// style declarations, so an attribute and a style entry for one property are
					// parsed identically.
					applyStyleProperty(castNode(SvgNamedElement.class, pElement).getStyle(), lAttribute, lValue);
					break;
				case style:
					lStyle = lValue;
					break;
				case gradientTransform:
					// Gradient transforms land on a MatrixHolder and plain transforms on a
					// Transformable; both are parsed by parseTransform.
					castNode(MatrixHolder.class, pElement).setMatrix(parseTransform(lValue));
					break;
				case transform:
					castNode(Transformable.class, pElement).setMatrix(parseTransform(lValue));
					break;
				case points:
					parsePoints(castNode(SvgNamedElement.class, pElement), lValue);
					break;
				case href:
					// Only taken into account in the expected namespace
					if (!STYLE_ATTR.equals(pAttributes.getURI(lAttIdx)))
						break;
					castNode(SvgNamedElement.class, pElement).setStringAttribute(lAttribute, lValue);
					break;
				case offset:
					// parsePercent clamps the offset to 0..1, so 50% and 0.5 store the same value.
					castNode(SvgNamedElement.class, pElement).setFloatAttribute(lAttribute, parsePercent(lValue));
					break;
				case pathLength:
					castNode(SvgNamedElement.class, pElement).setFloatAttribute(lAttribute, parseFloat(lValue));
					break;
				case gradientUnits:
				case spreadMethod:
					castNode(SvgNamedElement.class, pElement).setStringAttribute(lAttribute, lValue);
					break;
				case x:
				case y:
				case dx:
				case dy:
					// On a ContainerElement these attributes may hold a list, and each length is
					// appended by a separate setLength call; on other elements a single length is
					// read.
					if (pElement instanceof ContainerElement)
						parseLengthList(lAttribute, castNode(SvgNamedElement.class, pElement), lValue);
					else
						castNode(SvgNamedElement.class, pElement).setLength(lAttribute, parseLength(lValue));
					break;
				case width:
				case height:
				case rx:
				case ry:
				case cx:
				case cy:
				case r:
				case fx:
				case fy:
				case x1:
				case y1:
				case x2:
				case y2:
					castNode(SvgNamedElement.class, pElement).setLength(lAttribute, parseLength(lValue));
					break;
				case viewBox:
					castNode(SvgNamedElement.class, pElement).setRect(lAttribute, parseRect(lValue));
					break;
				case d:
					castNode(SvgNamedElement.class, pElement).setPath(lAttribute, parsePathData(lValue));
					break;
				case lengthAdjust:
					castNode(SvgNamedElement.class, pElement).setStringAttribute(lAttribute, lValue);
					break;
				// These attributes are recognised but only traced, so they leave the element
				// unchanged.
				case clipRule:
				case fontSizeAdjust:
					DebugLog.trace(STRINGS[10] + lAttName + STRINGS[9]);
					break;
			}
		}
		// Runs only when a style attribute was present; without one the element keeps the values
		// set from its presentation attributes.
		if (lStyle != null)
			parseStyle(castNode(SvgNamedElement.class, pElement).getStyle(), lStyle);
	}

	/**
	 * Reads the value as x,y pairs and stores each coordinate with its own setFloatAttribute call,
	 * x before y. For 10,20 30,40 the element receives 10, 20, 30 and 40 in that order. A pair
	 * missing either number raises SvgException.
	 */
	private void parsePoints(SvgNamedElement pNamedElement, String pData) throws SvgException
	{
		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			lTokenizer.skipWhitespace();
			while (!lTokenizer.isEnd())
			{
				float lX = lTokenizer.nextFloat();
				if (Float.isNaN(lX))
					throw new SvgException(STRINGS[26]);
				lTokenizer.skipSeparator();
				float lY = lTokenizer.nextFloat();
				if (Float.isNaN(lY))
					throw new SvgException(STRINGS[25]);
				lTokenizer.skipSeparator();
				pNamedElement.setFloatAttribute(Attribute.points, lX);
				pNamedElement.setFloatAttribute(Attribute.points, lY);
			}
		}
		finally
		{
			// Handed back even when an exception escapes, because getTokenizer reuses the cached
			// instance only when it is not in use.
			lTokenizer.release();
		}
	}

	/**
	 * Parses a separated list of lengths and appends each one to the element with setLength; an
	 * empty value or an entry that is not a length throws SvgException.
	 */
	private void parseLengthList(Attribute pAttribute, SvgNamedElement pNamedElement, String pData) throws SvgException
	{
		if (StringHelper.isEmpty(pData))
			throw new SvgException(STRINGS[13]);

		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			lTokenizer.skipWhitespace();
			while (!lTokenizer.isEnd())
			{
				Length lLength = lTokenizer.nextLength();
				if (lLength == null)
					throw new SvgException(STRINGS[14]);
				pNamedElement.setLength(pAttribute, lLength);
				lTokenizer.skipSeparator();
			}
		}
		finally
		{
			lTokenizer.release();
		}
	}

	/**
	 * Applies one presentation property to the paint state. Empty values and values equal to
	 * IGNORED_VALUE are skipped, so the state keeps what it had. Anything else is parsed by the
	 * helper matching the attribute, and a parse failure propagates as SvgException.
	 */
	private void applyStyleProperty(PaintState pState, Attribute pAttribute, String pValue) throws SvgException
	{
		if (!StringHelper.isEmpty(pValue))
		{
			if (!pValue.equals(IGNORED_VALUE))
				switch (pAttribute)
				{
					case fill:
						pState.setFill(parsePaint(pValue));
						break;
					case fillOpacity:
						pState.setFillOpacity(parseFloat(pValue));
						break;
					case stroke:
						pState.setStroke(parsePaint(pValue));
						break;
					case strokeOpacity:
						pState.setStrokeOpacity(parseFloat(pValue));
						break;
					case strokeWidth:
						pState.setStrokeWidth(parseLength(pValue));
						break;
					case strokeLinecap:
						pState.setLineCap(parseLineCap(pValue));
						break;
					case strokeLinejoin:
						pState.setLineJoin(parseLineJoin(pValue));
						break;
					case strokeMiterlimit:
						pState.setMiterLimit(parseFloat(pValue));
						break;
					case strokeDasharray:
						pState.setDashArray(parseDashArray(pValue));
						break;
					case strokeDashoffset:
						pState.setDashOffset(parseLength(pValue));
						break;
					case opacity:
						pState.setOpacity(parseFloat(pValue));
						break;
					case stopColor:
						// For stop colour and colour the NONE_VALUE keyword is mapped here to
						// Resettable.NONE, the same result parsePaint gives for it.
						pState.setStopColor(pValue.equals(NONE_VALUE) ? Resettable.NONE : parsePaint(pValue));
						break;
					case font:
						parseFont(pState, pValue);
						break;
					case fontFamily:
						pState.setFontFamily(splitList(pValue));
						break;
					case fontSize:
						pState.setFontSize(parseFontSize(pValue));
						break;
					case fontVariant:
						pState.setFontVariant(parseFontVariant(pValue));
						break;
					case fontWeight:
						pState.setFontWeight(parseFontWeight(pValue));
						break;
					case fontStyle:
						pState.setFontStyle(parseFontStyle(pValue));
						break;
					case display:
						pState.setDisplay(parseDisplay(pValue));
						break;
					case fillRule:
						// isEvenOdd both validates the value and returns whether the even-odd fill
						// rule applies.
						pState.setEvenOdd(isEvenOdd(pValue));
						break;
					case color:
						pState.setColor(pValue.equals(NONE_VALUE) ? Resettable.NONE : parsePaint(pValue));
						break;
					case stopOpacity:
						pState.setStopOpacity(parseFloat(pValue));
						break;
					default:
						// Reached for attributes routed here that have no paint-state setter; they
						// are traced and ignored.
						DebugLog.trace(STRINGS[21] + pAttribute.name() + STRINGS[20]);
				}
		}

	}

	/**
	 * Parses a declaration list of the form name:value;name:value into the paint state. After
	 * every match of the STRINGS[45] pattern is removed, it reads a name up to ':' and a value up
	 * to ';', and applies the pair only when the value is followed by ';' or the end. Unknown
	 * names are ignored. The loop stops at the first name without ':' or at a missing value, so
	 * for p:v;q the pair p,v is applied and q is dropped.
	 */
	private void parseStyle(PaintState pState, String pData) throws SvgException
	{
		String lProp, lVal;
		// replaceAll treats STRINGS[45] as a regular expression, not as literal text.
		pData = pData.replaceAll(STRINGS[45], "");
		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			while (true)
			{
				lProp = lTokenizer.readUntil(':');
				lTokenizer.skipWhitespace();
				if (lTokenizer.consume(':'))
				{
					lTokenizer.skipWhitespace();
					lVal = lTokenizer.readUntil(';');
					if (lVal != null)
					{
						lTokenizer.skipWhitespace();
						if (lTokenizer.isEnd() || lTokenizer.consume(';'))
						{
							Attribute lAttr = Attribute.getAttributeByName(lProp);
							if (lAttr != null)
								applyStyleProperty(pState, lAttr, lVal);
							lTokenizer.skipWhitespace();
						}
					}
					else
						break;

				}
				else
					break;
			}
		}
		finally
		{
			lTokenizer.release();
		}
	}

	/**
	 * Normalises leading and trailing whitespace of text nodes below a text element. Containers
	 * recurse with the start flag set for their first child and the end flag for their last. Only
	 * the outer edges of the whole run are trimmed, while whitespace between neighbouring parts
	 * survives as one space.
	 */
	private void trimText(Styled pElement, boolean pTrimStart, boolean pTrimEnd)
	{
		if (pElement instanceof ContainerElement)
		{
			ContainerElement lContainer = (ContainerElement)pElement;
			int lChildCount = lContainer.getChildCount();
			int lCurrent = 0;
			for (Part lPart : lContainer.getChildren())
			{
				// With a single child both flags are true, so that child is trimmed on both sides.
				boolean lTrimStart = lCurrent == 0;
				boolean lTrimEnd = lCurrent >= lChildCount - 1;
				trimText(lPart, lTrimStart, lTrimEnd);
				lCurrent++;
			}
		}
		else if (pElement instanceof TextNode)
		{
			TextNode lText = (TextNode)pElement;
			String lData = lText.getText();
			if (!StringHelper.isEmpty(lData))
			{
				int lStart = 0, lCount = lData.length();
				char lChars[] = lData.toCharArray();

				// Finds the first character above space; if there is none, lStart stays 0.
				for (int lIdx = 0; lIdx < lCount; lIdx++)
					if (lChars[lIdx] > ' ')
					{
						lStart = lIdx;
						break;
					}
				// Counts back from the end past trailing whitespace; lCount ends at 0 when the
				// text is only whitespace.
				lCount = lChars.length - lStart;
				while (lCount > 0)
				{
					final char lChar = lChars[lStart + lCount - 1];
					if (lChar > ' ')
						break;
					lCount--;
				}
				// Example for a middle part (no trimming) holding two spaces, ab and two spaces:
				// lStart is 2 and lCount shrinks to 2. One leading space is kept by stepping back
				// to index 1, and one trailing space by writing index 4, giving space, ab, space;
				// the kept slot is overwritten with a plain space whatever whitespace it held.
				if (lCount != 0)
				{
					if (lStart > 0 && !pTrimStart)
					{
						lChars[--lStart] = ' ';
						lCount++;
					}
					if (lStart + lCount < lData.length() && !pTrimEnd)
					{
						lChars[lStart + lCount] = ' ';
						lCount++;
					}
				}
				else if (pTrimStart || pTrimEnd)
					lCount = lStart = 0;
				else
				{// Dans ce cas, on remplace par un espace
					// Whitespace-only text in the middle of a run becomes one space so
					// neighbouring words stay apart; at either edge the branch above empties it
					// instead.
					lCount = 1;
					lChars[0] = ' ';
				}
				// The rebuilt string replaces the node's text even when nothing changed.
				lData = new String(lChars, lStart, lCount);
				lText.setText(lData);
			}
		}
	}

	/**
	 * Parses the font shorthand. If pData occurs inside STRINGS[18], nothing is set. Otherwise
	 * tokens are read in turn: STRINGS[19] tokens are skipped, the first token parseFontVariant
	 * accepts becomes the variant, one STRINGS[15] token is absorbed, and the next token is the
	 * size. A size may be followed by '/' and one more length, which is only validated with
	 * parseLength and then discarded. Everything left becomes the family list, and the weight is
	 * passed as UNSET_INT.
	 */
	private void parseFont(PaintState pState, String pData) throws SvgException
	{
		if (STRINGS[18].indexOf("" + pData + "") == -1)
		{
			Tokenizer lTokenizer = getTokenizer(pData);
			try
			{
				String lTemp = null;
				String lToken;
				int lVariant = UNSET_INT;
				while (true)
				{
					lToken = lTokenizer.readUntil('/');
					lTokenizer.skipWhitespace();
					if (lToken == null)
						throw new SvgException(STRINGS[16] + pData);
					if (lToken.equals(STRINGS[19]))
						continue;
					if (lVariant == UNSET_INT)
					{
						// A token that is not a variant makes parseFontVariant throw; the
						// exception is swallowed so the token can be tried as the next part of the
						// shorthand.
						try
						{
							lVariant = parseFontVariant(lToken);
						}
						catch (SvgException e1)
						{
						}
						if (lVariant != UNSET_INT)
							continue;
					}
					if (lTemp == null && lToken.equals(STRINGS[15]))
					{
						lTemp = lToken;
						continue;
					}
					// Any token not consumed above must be a size keyword or a length, otherwise
					// parseFontSize throws SvgException.
					Length lFontSize = parseFontSize(lToken);
					if (lTokenizer.consume('/'))
					{
						lTokenizer.skipWhitespace();
						String lString = lTokenizer.readUntil(' ');
						if (lString == null)
							throw new SvgException(STRINGS[17]);
						parseLength(lString);
						lTokenizer.skipWhitespace();
					}
					pState.setFont(splitList(lTokenizer.remaining()), lVariant, lFontSize, UNSET_INT);
					break;
				}
			}
			finally
			{
				lTokenizer.release();
			}
		}
	}

	/**
	 * Hands out the cached tokenizer reset to pData, or creates a new one and caches it when the
	 * cached one is still in use. That happens with nested parsing: parseFont holds its tokenizer
	 * while parseFontSize calls parseLength, and parseStyle holds one while parsePaint reads a
	 * colour. Each caller pairs this call with release in a finally block.
	 */
	private Tokenizer getTokenizer(String pData)
	{
		Tokenizer lTokenizer = tokenizer;
		if (lTokenizer == null || lTokenizer.isInUse())
			lTokenizer = tokenizer = new Tokenizer(pData);
		else
			lTokenizer.reset(pData);
		return lTokenizer;
	}

	/**
	 * Validates a display value against a fixed keyword list, throwing SvgException for anything
	 * else, and returns true for every accepted keyword except INHERIT.
	 */
	private boolean parseDisplay(String pText) throws SvgException
	{
		if (!(pText.equals(STRINGS[49]) || pText.equals(STRINGS[64])
				|| pText.equals(STRINGS[63]) || pText.equals(STRINGS[53])
				|| pText.equals(STRINGS[56]) || pText.equals(STRINGS[61])
				|| pText.equals(STRINGS[59]) || pText.equals(STRINGS[65])
				|| pText.equals(STRINGS[60]) || pText.equals(STRINGS[62])
				|| pText.equals(STRINGS[58]) || pText.equals(STRINGS[55])
				|| pText.equals(STRINGS[52]) || pText.equals(STRINGS[51])
				|| pText.equals(STRINGS[50]) || pText.equals(STRINGS[57])
				|| pText.equals(INHERIT)))
			throw new SvgException(STRINGS[54] + pText);
		return !pText.equals(INHERIT);
	}

	/**
	 * Accepts exactly three keywords and returns true only for STRINGS[39], so the other two both
	 * select the non-even-odd rule and anything else throws.
	 */
	private boolean isEvenOdd(String pData) throws SvgException
	{
		if (!pData.equals(STRINGS[39])
				&& !pData.equals(STRINGS[36])
				&& !pData.equals(STRINGS[37]))
			throw new SvgException(STRINGS[38] + pData);
		return pData.equals(STRINGS[39]);
	}

	/**
	 * Turns a paint value into a Resettable. A value starting with URL_PREFIX becomes a
	 * LabeledRef. INHERIT gives null and NONE_VALUE gives Resettable.NONE. A '#' starts a 3 or 6
	 * digit hex colour and RGB_PREFIX starts three channel values. Any other text must name a
	 * SystemColor.
	 */
	private Resettable parsePaint(String pData) throws SvgException
	{
		Resettable lReturn;
		if (pData.startsWith(URL_PREFIX))
		{
			int lPos = pData.indexOf(')');
			if (lPos == -1)
				throw new SvgException("");
			// The reference runs from the end of URL_PREFIX to the first ')'; the text after it,
			// once trimmed, is parsed recursively as the fallback paint, and an empty rest means
			// no fallback.
			String lURI = pData.substring(URL_PREFIX.length(), lPos).trim();
			lPos++;
			String lFallback = pData.substring(lPos).trim();
			Resettable lFallbackPaint = null;
			if (lFallback.length() > 0)
				lFallbackPaint = parsePaint(lFallback);
			lReturn = new LabeledRef(lURI, lFallbackPaint);
		}
		else if (pData.equals(INHERIT))
			lReturn = null;
		else if (pData.equals(NONE_VALUE))
			lReturn = Resettable.NONE;
		else if (pData.charAt(0) == '#')
		{
			pData = pData.substring(1);
			try
			{
				int lLen = pData.length();
				// Six digits give the 24-bit value directly, with no alpha byte; any length other
				// than 3 or 6 ends in the same SvgException as bad digits.
				if (lLen == 6)
					lReturn = IntValue.of(Integer.parseInt(pData, 16));
				else if (lLen == 3)
				{
					// Each hex digit of #RGB is doubled to give #RRGGBB
					int lNum = Integer.parseInt(pData, 16);
					// Example: #abc parses to 0xabc, whose nibbles are copied into both halves of
					// each byte to give 0xaabbcc.
					int lColor = lNum & 0xf | (lNum & 0xf00) << 12 | (lNum & 0xf00) << 8 | (lNum & 0xf0) << 8
							| (lNum & 0xf0) << 4 | (lNum & 0xf) << 4;
					lReturn = IntValue.of(lColor);
				}
				else
					throw new NumberFormatException();
			}
			catch (NumberFormatException e)
			{
				throw new SvgException(STRINGS[94] + pData);
			}
		}
		else if (pData.toLowerCase().startsWith(RGB_PREFIX))
		{
			// The first value read goes to bits 16 to 23, the second to bits 8 to 15 and the third
			// to bits 0 to 7.
			int lColor = 0, lChannel, lVal;
			Tokenizer lTokenizer = getTokenizer(pData
					.substring(RGB_PREFIX.length()));
			try
			{
				lTokenizer.skipWhitespace();
				for (lColor = 0, lChannel = 2; lChannel >= 0; lChannel--)
				{
					// Separators are required between values but not before the first one.
					if (lChannel < 2 && !lTokenizer.skipSeparator())
						throw new SvgException(STRINGS[91]);
					lVal = lTokenizer.nextInt();
					if (lVal == UNSET_INT)
						throw new SvgException(STRINGS[93]);
					if (lTokenizer.consume('%'))
					{
						// Percentages are clamped to 0..100 and scaled with integer division, so
						// 50% gives 50*255/100 = 127; plain numbers are clamped to 0..255, so 300
						// gives 255.
						lVal = Math.max(0, Math.min(100, lVal)) * 255 / 100;
					}
					else
						lVal = Math.max(0, Math.min(255, lVal));
					lColor |= (lVal << (8 * lChannel));
				}
				lTokenizer.skipWhitespace();
				// The closing ')' must follow the third value, otherwise SvgException is thrown.
				if (!lTokenizer.consume(')'))
					throw new SvgException(STRINGS[93]);

				lReturn = IntValue.of(lColor);
			}
			finally
			{
				lTokenizer.release();
			}
		}
		else
		{
			// The whole value is looked up as given; an unknown name throws SvgException.
			SystemColor lSystemColor = SystemColor.getSystemColorByName(pData);
			if (lSystemColor == null)
				throw new SvgException(STRINGS[92]);
			lReturn = IntValue.of(lSystemColor.getColor());
		}
		return lReturn;
	}

	/**
	 * Converts path data into an Android Path. The data must start with M or m. After that,
	 * coordinate groups without a new letter reuse the last command, and a moveto switches to
	 * lineto, so m 0 0 5 5 moves to 0,0 and draws a line to 5,5. lLastX/lLastY hold the current
	 * point that relative commands add to. A number that cannot be read stops the parse with a
	 * trace and returns the path drawn so far instead of throwing.
	 */
	private Path parsePathData(String pData) throws SvgException
	{
		Path lReturn = new Path();
		if (!StringHelper.isEmpty(pData))
		{
			// lCurrX/lCurrY also keep the last control point for the smooth curves
			float lStartX = 0, lStartY = 0, lCurrX = 0, lCurrY = 0;
			int lCmd;
			Tokenizer lTokenizer = getTokenizer(pData);
			try
			{
				// The first command must be a moveto; anything else is rejected with SvgException
				// before any drawing.
				lCmd = lTokenizer.nextCommand();
				if (lCmd != 'M' && lCmd != 'm')
					throw new SvgException(STRINGS[48]);
				float lLastX = 0, lLastY = 0;
				while (true)
				{
					lTokenizer.skipWhitespace();
					float lNewX, lNewY;
					switch (lCmd)
					{
						case 'M':
						case 'm':
							lCurrX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lCurrY = lTokenizer.nextFloat();
							if (Float.isNaN(lCurrY))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							// A relative m at the very start is treated as absolute because the
							// path is still empty; later m values add to the current point.
							if (lCmd == 'm' && !lReturn.isEmpty())
							{
								lCurrX += lLastX;
								lCurrY += lLastY;
							}
							lReturn.moveTo(lCurrX, lCurrY);
							// Further coordinate pairs without a new letter become line segments
							// with the same relativity as the move.
							lCmd = (lCmd == 'm') ? 'l' : 'L';
							// Remembers the subpath start, which Z returns to.
							lStartX = lNewX = lCurrX;
							lStartY = lNewY = lCurrY;
							break;
						case 'L':
						case 'l':
							lCurrX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lCurrY = lTokenizer.nextFloat();
							if (Float.isNaN(lCurrY))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							if (lCmd == 'l')
							{
								lCurrX += lLastX;
								lCurrY += lLastY;
							}
							lReturn.lineTo(lCurrX, lCurrY);
							lNewX = lCurrX;
							lNewY = lCurrY;
							break;
						case 'A':
						case 'a':
						{
							float lArcRX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							float lArcRY = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							float lAngle = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							boolean largeArc = lTokenizer.nextFlag() != 0;
							lTokenizer.skipSeparator();
							boolean sweep = lTokenizer.nextFlag() != 0;
							lTokenizer.skipSeparator();
							lCurrX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lCurrY = lTokenizer.nextFloat();
							// Negative radii or a missing end coordinate end the parse with the
							// path drawn so far.
							if (Float.isNaN(lCurrY) || lArcRX < 0 || lArcRY < 0)
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							if (lCmd == 'a')
							{
								lCurrX += lLastX;
								lCurrY += lLastY;
							}
							// The arc starts from lLastX/lLastY, the current point before this
							// command.
							arcTo(lLastX, lLastY, lArcRX, lArcRY, lAngle, largeArc, sweep,
									lCurrX, lCurrY, lReturn);
							lNewX = lCurrX;
							lNewY = lCurrY;
							break;
						}
						case 'Z':
						case 'z':
							// Closing returns the current point to the start of the subpath
							// recorded by the last moveto.
							lReturn.close();
							lCurrX = lStartX;
							lCurrY = lStartY;
							lNewX = lStartX;
							lNewY = lStartY;
							break;
						case 'H':
						case 'h':
							lCurrX = lTokenizer.nextFloat();
							if (Float.isNaN(lCurrX))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							if (lCmd == 'h')
								lCurrX += lLastX;
							// Horizontal lines keep the current y; vertical lines below keep the
							// current x.
							lReturn.lineTo(lCurrX, lLastY);
							lNewX = lCurrX;
							lNewY = lLastY;
							break;
						case 'V':
						case 'v':
							lCurrY = lTokenizer.nextFloat();
							if (Float.isNaN(lCurrY))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							if (lCmd == 'v')
								lCurrY += lLastY;
							lReturn.lineTo(lLastX, lCurrY);
							lNewX = lLastX;
							lNewY = lCurrY;
							break;
						case 'C':
						case 'S':
						case 'c':
						case 's':
						{
							boolean lSmooth = lCmd == 'S' || lCmd == 's';
							float lC1X, lC1Y;
							if (lSmooth)
							{
								// Smooth cubic: the first control point mirrors the previous
								// second control point around the current point. With current
								// point 10,10 and previous control 8,6 it becomes 12,14. After an
								// L, M or A command lCurrX/lCurrY equal the current point, so the
								// mirror gives the current point itself.
								lC1Y = 2 * lLastY - lCurrY;
								lC1X = 2 * lLastX - lCurrX;
							}
							else
							{
								lC1X = lTokenizer.nextFloat();
								lTokenizer.skipSeparator();
								lC1Y = lTokenizer.nextFloat();
								lTokenizer.skipSeparator();
							}
							// These two values are the second control point; they stay in
							// lCurrX/lCurrY for a following S command.
							lCurrX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lCurrY = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lNewX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lNewY = lTokenizer.nextFloat();
							if (Float.isNaN(lNewY))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							// In relative form every point read from the data is offset from the
							// current point, except a mirrored control point, which was already
							// computed in absolute terms.
							if (lCmd == 'c' || lCmd == 's')
							{
								lNewX += lLastX;
								lNewY += lLastY;
								if (!lSmooth)
								{
									lC1X += lLastX;
									lC1Y += lLastY;
								}
								lCurrX += lLastX;
								lCurrY += lLastY;
							}
							lReturn.cubicTo(lC1X, lC1Y, lCurrX, lCurrY, lNewX, lNewY);
							break;
						}
						case 'Q':
						case 'T':
						case 'q':
						case 't':
						{
							boolean lSmooth2 = lCmd == 'T' || lCmd == 't';
							if (lSmooth2)
							{
								// Smooth quadratic: the control point is the previous one mirrored
								// around the current point, and it stays in lCurrX/lCurrY for the
								// next T.
								lCurrX = 2 * lLastX - lCurrX;
								lCurrY = 2 * lLastY - lCurrY;
							}
							else
							{
								lCurrX = lTokenizer.nextFloat();
								lTokenizer.skipSeparator();
								lCurrY = lTokenizer.nextFloat();
								lTokenizer.skipSeparator();
							}
							lNewX = lTokenizer.nextFloat();
							lTokenizer.skipSeparator();
							lNewY = lTokenizer.nextFloat();
							if (Float.isNaN(lNewY))
							{
								DebugLog.trace(STRINGS[47]);
								return lReturn;
							}
							if (lCmd == 'q' || lCmd == 't')
							{
								lNewX += lLastX;
								lNewY += lLastY;
								if (!lSmooth2)
								{
									lCurrX += lLastX;
									lCurrY += lLastY;
								}
							}
							lReturn.quadTo(lCurrX, lCurrY, lNewX, lNewY);
							break;
						}
						default:
							// An unknown command letter ends the parse with a trace, keeping what
							// was drawn.
							DebugLog.trace(STRINGS[46]);
							return lReturn;
					}
					lTokenizer.skipWhitespace();
					if (lTokenizer.isEnd())
						break;
					// Without a new letter the same command is applied to the next coordinates.
					if (lTokenizer.hasCommand())
						lCmd = lTokenizer.nextCommand();
					// The end point of this command becomes the base for the next relative command
					// and for smooth-curve mirroring.
					lLastX = lNewX;
					lLastY = lNewY;
				}
			}
			finally
			{
				lTokenizer.release();
			}
		}
		return lReturn;
	}

	/**
	 * Appends an elliptical arc from the start to the end point as cubic curves. Identical end
	 * points draw nothing, and a zero radius draws a straight line. Otherwise the endpoint form is
	 * converted to a centre form: the half difference of the points is rotated into the ellipse's
	 * axes, and the centre is solved from the radii and flags. The start angle and sweep are then
	 * measured from unit vectors, and arcToCubics builds unit-circle curves that a Matrix maps
	 * onto the ellipse.
	 */
	private static void arcTo(float pStartX, float pStartY, float pRadiusX, float pRadiusY,
			float pAngle, boolean pLargeArcFlag, boolean pSweepFlag, float pEndX, float pEndY,
			Path pTarget)
	{
		if (pStartX != pEndX || pStartY != pEndY)
		{
			if (pRadiusX == 0 || pRadiusY == 0)
			{
				pTarget.lineTo(pEndX, pEndY);
			}
			else
			{
				pRadiusX = Math.abs(pRadiusX);
				pRadiusY = Math.abs(pRadiusY);
				float lRad = (float)Math.toRadians(pAngle % 360.0);
				double lCosR = Math.cos(lRad);
				double lSinR = Math.sin(lRad);
				double dx2 = (pStartX - pEndX) / 2.0;
				double dy2 = (pStartY - pEndY) / 2.0;
				double x1 = lCosR * dx2 + lSinR * dy2;
				double y1 = -lSinR * dx2 + lCosR * dy2;
				double rx2 = pRadiusX * pRadiusX;
				double ry2 = pRadiusY * pRadiusY;
				double x1sq = x1 * x1;
				double y1sq = y1 * y1;
				// Radii too small: scale them up
				double lLambda = x1sq / rx2 + y1sq / ry2;
				// Example: from 0,0 to 10,0 with both radii 2 and no rotation, x1 is -5 and y1 is
				// 0, so lambda is 25/4 = 6.25. The radii grow by its root 2.5 to 5, just enough
				// for the ellipse to pass through both points.
				if (lLambda > 1)
				{
					pRadiusX *= (float)Math.sqrt(lLambda);
					pRadiusY *= (float)Math.sqrt(lLambda);
					rx2 = pRadiusX * pRadiusX;
					ry2 = pRadiusY * pRadiusY;
				}

				// The two flags pick one of the two possible centres; in the example above
				// sum_of_sq is 0, so coe is 0 and the centre is the midpoint 5,0 whatever the
				// flags.
				double sign = (pLargeArcFlag == pSweepFlag) ? -1 : 1;
				double sum_of_sq = (rx2 * ry2 - rx2 * y1sq - ry2 * x1sq) / (ry2 * x1sq + rx2 * y1sq);
				// Rounding after the radius scaling can leave sum_of_sq slightly below zero, which
				// is clamped to 0 so the square root stays defined.
				double coe = sign * Math.sqrt(sum_of_sq < 0 ? 0 : sum_of_sq);
				double cx1 = pRadiusX * y1 / pRadiusY * coe;
				double cy1 = coe * -(pRadiusY * x1 / pRadiusX);
				double sx2 = (pStartX + pEndX) / 2.0;
				double sy2 = (pStartY + pEndY) / 2.0;
				double cx = sx2 + (lCosR * cx1 - lSinR * cy1);
				double cy = sy2 + (lSinR * cx1 + lCosR * cy1);

				double ux = (x1 - cx1) / pRadiusX;
				double uy = (y1 - cy1) / pRadiusY;
				double vx = (-x1 - cx1) / pRadiusX;
				double vy = (-y1 - cy1) / pRadiusY;
				double p, n, theta, delta;
				// theta is the start angle in degrees, signed by uy; delta is the angle from the
				// start vector to the end vector, signed by their cross product.
				sign = (uy < 0) ? -1.0 : 1.0;
				theta = Math.toDegrees(sign * Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));
				double val = (ux * vy - uy * vx);
				sign = (val < 0) ? -1.0 : 1.0;
				n = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
				p = ux * vx + uy * vy;
				delta = Math.toDegrees(sign * Math.acos(p / n));
				// The sweep flag fixes the direction: without it delta is made negative, with it
				// positive, so a delta of 90 with no sweep becomes -270.
				if (!pSweepFlag && delta > 0.0)
					delta -= 360;
				else if (pSweepFlag && delta < 0.0)
					delta += 360;

				float at[];
				// Both angles are reduced modulo 360 before the arc is cut into segments.
				at = arcToCubics(theta % 360.0, delta % 360.0);
				Matrix lMatrix = new Matrix();
				// The unit-circle points are scaled by the radii, rotated by the arc angle and
				// moved to the centre, in that order, because each post call applies after the
				// previous one.
				lMatrix.postScale(pRadiusX, pRadiusY);
				lMatrix.postRotate(pAngle);
				lMatrix.postTranslate((float)cx, (float)cy);
				lMatrix.mapPoints(at);
				// The final point is replaced by the exact end point so floating-point error
				// leaves no gap before the next command.
				at[at.length - 2] = pEndX;
				at[at.length - 1] = pEndY;

				int arcs = at.length;
				// Each group of six floats is one cubic: two control points and an end point, each
				// segment starting where the previous one ended.
				for (int i = 0; i < arcs; i += 6)
				{
					pTarget.cubicTo(at[i], at[i + 1], at[i + 2], at[i + 3], at[i + 4], at[i + 5]);
				}
			}
		}
	}

	/**
	 * Approximates an arc of the unit circle, starting at pAngleStart degrees and spanning
	 * pAngleExtent degrees, by cubic Bezier segments. The result holds six floats per segment:
	 * first control point, second control point and end point. The start point of the first
	 * segment is left to the caller.
	 */
	private static float[] arcToCubics(double pAngleStart, double pAngleExtent)
	{
		// L'arc est subdivisé en segments de 90
		// degrés ou moins
		int lNumSegs = (int)Math.ceil(Math.abs(pAngleExtent) / 90.0);
		double lTheta1 = Math.toRadians(pAngleStart);
		double lTheta2 = Math.toRadians(pAngleExtent);
		float lIncrement = (float)(lTheta2 / lNumSegs);

		// Longueur des points de contrôle
		double lControlLength = 1.3333333333333333 * Math.sin(lIncrement / 2.0)
				/ (1.0 + Math.cos(lIncrement / 2.0));

		float[] coords = new float[lNumSegs * 6];
		int pos = 0;
		double lAngle;
		for (int i = 0; i < lNumSegs; i++)
		{
			lAngle = lTheta1 + i * lIncrement;
			double lCosStart = Math.cos(lAngle);
			double dSinStart = Math.sin(lAngle);
			// The first control point lies along the tangent at the segment start, lControlLength
			// away from it.
			coords[pos++] = (float)(lCosStart - lControlLength * dSinStart);
			coords[pos++] = (float)(dSinStart + lControlLength * lCosStart);
			// End of segment
			lAngle += lIncrement;
			double lCosEndSubD = Math.cos(lAngle);
			double dSinEndSubD = Math.sin(lAngle);
			// The second control point lies back along the tangent at the segment end.
			coords[pos++] = (float)(lCosEndSubD + lControlLength * dSinEndSubD);
			coords[pos++] = (float)(dSinEndSubD - lControlLength * lCosEndSubD);
			// Ce point est le point de début du
			// prochain segment.
			coords[pos++] = (float)(lCosEndSubD);
			coords[pos++] = (float)(dSinEndSubD);
		}
		return coords;
	}

	/**
	 * Parses a transform list into one Matrix. Each function is pre-concatenated onto the result,
	 * so the matrix is the functions multiplied in written order and the rightmost function acts
	 * on points first. An unknown function name, a missing first argument or a missing ')' throws
	 * SvgException.
	 */
	private Matrix parseTransform(String pTransform) throws SvgException
	{
		Matrix lReturn = new Matrix();
		float lFirst, lSecond, x, y;
		String lTransformer;
		Tokenizer lTokenizer = getTokenizer(pTransform);
		try
		{
			lTokenizer.skipWhitespace();
			while (!lTokenizer.isEnd())
			{
				// nextFunction gives the function name, or null when no name can be read.
				lTransformer = lTokenizer.nextFunction();
				if (lTransformer == null)
					throw new SvgException(STRINGS[74]);
				if (lTransformer.equals(STRINGS[80]))
				{
					lTokenizer.skipWhitespace();
					// Six values are read in the order of the function's parameters, named by the
					// row and column each takes in the Android Matrix.
					float m00 = lTokenizer.nextFloat();
					lTokenizer.skipSeparator();
					float m10 = lTokenizer.nextFloat();
					lTokenizer.skipSeparator();
					float m01 = lTokenizer.nextFloat();
					lTokenizer.skipSeparator();
					float m11 = lTokenizer.nextFloat();
					lTokenizer.skipSeparator();
					float m02 = lTokenizer.nextFloat();
					lTokenizer.skipSeparator();
					float m12 = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(m12) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[69]);

					Matrix lMatrix2 = new Matrix();

					// setValues takes row-major order, so the values are laid out as rows m00 m01
					// m02, m10 m11 m12, then 0 0 1.
					lMatrix2.setValues(new float[]{m00, m01, m02, m10, m11, m12, 0, 0, 1});
					lReturn.preConcat(lMatrix2);

				}
				else if (lTransformer.equals(STRINGS[73]))
				{
					lTokenizer.skipWhitespace();
					lFirst = lTokenizer.nextFloat();
					lSecond = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(lFirst) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[77]);
					// In the translating branch a missing second value means no vertical offset.
					if (Float.isNaN(lSecond))
						lSecond = 0;
					lReturn.preTranslate(lFirst, lSecond);
				}
				else if (lTransformer.equals(STRINGS[76]))
				{
					lTokenizer.skipWhitespace();
					lFirst = lTokenizer.nextFloat();
					lSecond = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(lFirst) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[67]);
					// In the scaling branch a missing second factor repeats the first, giving a
					// uniform scale.
					if (Float.isNaN(lSecond))
						lSecond = lFirst;
					lReturn.preScale(lFirst, lSecond);
				}
				else if (lTransformer.equals(STRINGS[68]))
				{
					lTokenizer.skipWhitespace();
					lFirst = lTokenizer.nextFloat();
					x = lTokenizer.nextFloat();
					y = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(lFirst) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[79]);
					// Rotation is about the origin when no centre follows; a centre must have both
					// coordinates.
					if (Float.isNaN(x))
						lReturn.preRotate(lFirst);
					else if (Float.isNaN(y))
						throw new SvgException(STRINGS[79]);
					else
						lReturn.preRotate(lFirst, x, y);
				}
				else if (lTransformer.equals(STRINGS[70]))
				{
					lTokenizer.skipWhitespace();
					lFirst = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(lFirst) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[75]);
					// Skew angles are in degrees and become the skew factor tan(angle), so 45
					// gives 1.
					lReturn.preSkew((float)Math.tan(Math.toRadians(lFirst)), 0);
				}
				else if (lTransformer.equals(STRINGS[78]))
				{
					lTokenizer.skipWhitespace();
					lFirst = lTokenizer.nextFloat();
					lTokenizer.skipWhitespace();
					if (Float.isNaN(lFirst) || !lTokenizer.consume(')'))
						throw new SvgException(STRINGS[71]);
					lReturn.preSkew(0, (float)Math.tan(Math.toRadians(lFirst)));
				}
				else
					throw new SvgException(STRINGS[72]);
				lTokenizer.skipWhitespace();
			}
		}
		finally
		{
			lTokenizer.release();
		}
		return lReturn;
	}

	/**
	 * Parses a plain float; empty input and unreadable text both end in SvgException carrying the
	 * value.
	 */
	private float parseFloat(String pData) throws SvgException
	{
		if (!StringHelper.isEmpty(pData))
			try
			{
				return Float.parseFloat(pData);
			}
			catch (NumberFormatException e)
			{
			}
		throw new SvgException(STRINGS[8] + pData);
	}

	/**
	 * Reads a single length through the tokenizer; empty input, or a null result from nextLength,
	 * throws SvgException.
	 */
	private Length parseLength(String pData) throws SvgException
	{
		Length lReturn;
		if (StringHelper.isEmpty(pData))
			throw new SvgException(STRINGS[6]);
		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			lReturn = lTokenizer.nextLength();
			if (lReturn == null)
				throw new SvgException(STRINGS[7] + pData);
		}
		finally
		{
			lTokenizer.release();
		}
		return lReturn;
	}

	/**
	 * Reads x, y, width and height and converts them to edges, so 0 0 100 50 becomes left 0, top
	 * 0, right 100, bottom 50. A missing value or a negative size throws.
	 */
	private RectF parseRect(String pData) throws SvgException
	{
		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			lTokenizer.skipWhitespace();
			float lX = lTokenizer.nextFloat();
			lTokenizer.skipSeparator();
			float lY = lTokenizer.nextFloat();
			lTokenizer.skipSeparator();
			float lWidth = lTokenizer.nextFloat();
			lTokenizer.skipSeparator();
			float lHeight = lTokenizer.nextFloat();
			if (Float.isNaN(lX) || Float.isNaN(lY) || Float.isNaN(lWidth) || Float.isNaN(lHeight))
				throw new SvgException(STRINGS[41]);
			if (lWidth < 0.0F || lHeight < 0.0F)
				throw new SvgException(STRINGS[40]);
			return new RectF(lX, lY, lWidth + lX, lHeight + lY);
		}
		finally
		{
			lTokenizer.release();
		}
	}

	/**
	 * Parses a fraction or a percentage and clamps it to 0..1: 50% gives 0.5, 1.5 gives 1 and -2
	 * gives 0.
	 */
	private float parsePercent(String pData) throws SvgException
	{
		if (StringHelper.isEmpty(pData))
			throw new SvgException(STRINGS[5]);
		float lReturn;
		int lPos;
		// lPos is only the index of the last character, checked for a trailing '%'.
		boolean lIsPercent = ((lPos = pData.length() - 1) >= 0 && pData.charAt(lPos) == '%');
		if (lIsPercent)
			pData = pData.substring(0, pData.length() - 1);
		try
		{
			lReturn = Float.parseFloat(pData);
			if (lIsPercent)
				lReturn /= 100.0F;
			lReturn = Math.max(Math.min(1, lReturn), 0);
		}
		catch (NumberFormatException e)
		{
			throw new SvgException(STRINGS[4]);
		}
		return lReturn;
	}

	/**
	 * Maps size keywords to fixed sizes, otherwise parses a length. The absolute keywords rise by
	 * a factor of 1.2 per step, from 6.94 pt through 10 pt and 12 pt up to 20.7 pt. The two
	 * relative keywords scale by 100/1.2 = 83.33 percent and by 120 percent.
	 */
	private Length parseFontSize(String pData) throws SvgException
	{
		Length lReturn;
		if (pData.equals(STRINGS[89]))
			lReturn = new Length(6.94F, LengthUnit.pt);
		else if (pData.equals(STRINGS[81]))
			lReturn = new Length(8.33F, LengthUnit.pt);
		else if (pData.equals(STRINGS[85]))
			lReturn = new Length(10.0F, LengthUnit.pt);
		else if (pData.equals(STRINGS[84]))
			lReturn = new Length(12.0F, LengthUnit.pt);
		else if (pData.equals(STRINGS[88]))
			lReturn = new Length(14.4F, LengthUnit.pt);
		else if (pData.equals(STRINGS[86]))
			lReturn = new Length(17.3F, LengthUnit.pt);
		else if (pData.equals(STRINGS[83]))
			lReturn = new Length(20.7F, LengthUnit.pt);
		else if (pData.equals(STRINGS[82]))
			lReturn = new Length(83.33F, LengthUnit.percent);
		else if (pData.equals(STRINGS[90]))
			lReturn = new Length(120.0F, LengthUnit.percent);
		else
		{
			lReturn = parseLength(pData);
			if (lReturn == null)
				throw new SvgException(STRINGS[87] + pData);
		}
		return lReturn;
	}

	/**
	 * Returns 0 for STRINGS[19] and 2 for either of two other keywords, and throws for anything
	 * else; parseFont relies on that exception to tell a variant from other tokens.
	 */
	private int parseFontVariant(String pData) throws SvgException
	{
		int lReturn = 2;
		if (pData.equals(STRINGS[19]))
			lReturn = 0;
		else if (!pData.equals(STRINGS[96]) && !pData.equals(STRINGS[97]))
			throw new SvgException(STRINGS[95] + pData);
		return lReturn;
	}
	
	/**
	 * Parses a decimal int; empty or unreadable text throws SvgException carrying the value.
	 */
	private int parseInt(String pData) throws SvgException
	{
		if (!StringHelper.isEmpty(pData))
			try
			{
				return Integer.parseInt(pData);
			}
			catch (NumberFormatException e)
			{
			}
		throw new SvgException(STRINGS[98] + pData);
	}


	/**
	 * Parses a dash list into Length values. Null means no dashing: it is returned for INHERIT,
	 * for a blank value, when the first entry is not a length, or when all entries add up to zero.
	 * Any negative entry throws. For 5 0 5 the total is 10 and three lengths are returned; for 0 0
	 * the total is 0 and null is returned.
	 */
	private Length[] parseDashArray(String pData) throws SvgException
	{
		Length[] lReturn = null;
		Length lCurrent, lNew;
		if (!pData.equals(INHERIT))
		{
			Tokenizer lTokenizer = getTokenizer(pData);
			try
			{
				lTokenizer.skipWhitespace();
				if (!lTokenizer.isEnd())
				{
					float lTotal;
					if ((lCurrent = lTokenizer.nextLength()) == null)
						return lReturn;
					if ((lTotal = lCurrent.getValue()) < 0.0)
						throw new SvgException(STRINGS[11]);
					List<Length> lArray = new LinkedList<Length>();
					lArray.add(lCurrent);
					while (!lTokenizer.isEnd())
					{
						lTokenizer.skipSeparator();
						if ((lNew = lTokenizer.nextLength()) == null)
							throw new SvgException(STRINGS[12] + pData);
						float lNextVal = lNew.getValue();
						if (lNextVal < 0.0)
							throw new SvgException(STRINGS[11]);
						lArray.add(lNew);
						lTotal += lNextVal;
					}
					if (lTotal == 0.0)
						return lReturn;
					lReturn = lArray.toArray(new Length[lArray.size()]);
				}
			}
			finally
			{
				lTokenizer.release();
			}
		}
		return lReturn;
	}

	/**
	 * Splits a comma-separated list whose items may be quoted; each item is taken by nextQuoted
	 * or, failing that, read up to the next ','. Returns null rather than an empty list when no
	 * item is read.
	 */
	private List<String> splitList(String pData) throws SvgException
	{
		String lPart;
		List<String> lReturn = null;
		Tokenizer lTokenizer = getTokenizer(pData);
		try
		{
			while (!lTokenizer.isEnd())
			{
				lPart = lTokenizer.nextQuoted();
				if (lPart == null)
					lPart = lTokenizer.readUntil(',');
				if (lPart == null)
					break;
				if (lReturn == null)
					lReturn = new LinkedList<String>();
				lReturn.add(lPart);
				lTokenizer.skipSeparator();
			}
		}
		finally
		{
			lTokenizer.release();
		}
		return lReturn;
	}

	/**
	 * Casts a node to the type an attribute needs, or throws SvgException with a message formatted
	 * from STRINGS[24] and the node's class name.
	 */
	private static <T extends Styled> T castNode(Class<T> pType, Styled pNode) throws SvgException
	{
		if (!pType.isInstance(pNode))
			throw new SvgException(
					StringHelper.format(STRINGS[24],
							new String[]{pNode.getClass().getName()}));
		return (T)pNode;
	}

	/**
	 * Maps three keywords to LineCap values; STRINGS[1] is also the keyword parseLineJoin maps to
	 * ROUND.
	 */
	private LineCap parseLineCap(String pCap) throws SvgException
	{
		if (STRINGS[2].equals(pCap))
			return LineCap.BUTT;
		if (STRINGS[1].equals(pCap))
			return LineCap.ROUNDED;
		if (STRINGS[0].equals(pCap))
			return LineCap.SQUARE;
		throw new SvgException(STRINGS[3] + pCap);
	}

	private LineJoin parseLineJoin(String pLineJoin) throws SvgException
	{
		if (STRINGS[44].equals(pLineJoin))
			return LineJoin.MITER;
		if (STRINGS[1].equals(pLineJoin))
			return LineJoin.ROUND;
		if (STRINGS[43].equals(pLineJoin))
			return LineJoin.BEVEL;
		throw new SvgException(STRINGS[42] + pLineJoin);
	}

	/**
	 * Keywords map to NORMAL_WEIGHT, BOLD_WEIGHT, 1 and -1. Any other value must convert to a
	 * multiple of 100 from 100 to 900, so 700 is accepted while 450 or 1000 throws.
	 */
	private int parseFontWeight(String pData) throws SvgException
	{
		int lReturn;
		if (pData.equals(STRINGS[19]))
			lReturn = PaintState.NORMAL_WEIGHT;
		else if (pData.equals(STRINGS[33]))
			lReturn = PaintState.BOLD_WEIGHT;
		else if (pData.equals(STRINGS[32]))
			lReturn = 1;
		else if (pData.equals(STRINGS[35]))
			lReturn = -1;
		else
		{
			lReturn = NumberUtil.toInt(pData);
			if (lReturn < 100
					|| lReturn > 900
					|| (lReturn % 100) != 0)
				throw new SvgException(STRINGS[34]
						+ pData);
		}
		return lReturn;
	}

	/**
	 * Three keywords give 0, 1 and 2; anything else throws.
	 */
	private int parseFontStyle(String pData) throws SvgException
	{
		int lReturn;
		if (pData.equals(STRINGS[29]))
			lReturn = 0;
		else if (pData.equals(STRINGS[30]))
			lReturn = 1;
		else if (pData.equals(STRINGS[28]))
			lReturn = 2;
		else
			throw new SvgException(STRINGS[27] + pData);
		return lReturn;
	}

	/**
	 * Transforms the characters in place, XOR-ing each one with a value from a five-step cycle
	 * chosen by its index modulo 5. The result is interned so that equal strings share one
	 * instance.
	 */
	private static String decodeString(char[] message)
	{
		for (int i = 0, l = message.length; i < l; i++)
		{
			int k2;
			switch (i % 5)
			{
				case 0:
					k2 = 21;
					break;
				case 1:
					k2 = 21;
					break;
				case 2:
					k2 = 8;
					break;
				case 3:
					k2 = 99;
					break;
				default:
					k2 = 108;
					break;
			}
			message[i] = (char)(message[i] ^ (char)k2);
		}
		return new String(message).intern();
	}

	/**
	 * Converts the input to a char array; when the array holds exactly one character, that
	 * character is XOR-ed with 108 first, and other arrays are returned unchanged.
	 */
	private static char[] toCharArray(String input)
	{
		char[] c = input.toCharArray();
		if (c.length == 1)
		{
			c[0] = (char)(c[0] ^ 108);
		}
		return c;
	}

	/**
	 * Parses an SVG stream and returns its root. The handler registers itself for content events
	 * and under the STRINGS[22] property, then lets the reader drive startDocument, startElement,
	 * characters and endElement. The stream is closed in every case.
	 */
	public final SvgImage parse(InputStream pStream, int pFlags) throws SvgException
	{
		SvgImage lReturn;
		try
		{
			// Only bit 0 is read; other flag bits have no effect here.
			strictMode = (pFlags & 0x01) > 0;
			try
			{
				final SAXParserFactory spf = SAXParserFactory.newInstance();
				// Namespace awareness is needed because startElement and endElement compare
				// namespace URIs and local names.
				spf.setNamespaceAware(true);
				final SAXParser saxParser = spf.newSAXParser();
				final XMLReader xmlReader = saxParser.getXMLReader();
				// External entities are not resolved
				try
				{
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// Feature not supported by this parser
				}
				xmlReader.setContentHandler(this);
				// Registers this handler under the STRINGS[22] reader property as well as for
				// content events.
				xmlReader.setProperty(STRINGS[22], this);
				xmlReader.parse(new InputSource(pStream));
			}
			catch (StopParsingException lStopParse)
			{
				// A StopParsingException thrown from endElement in strict mode ends the parse
				// early; the partial tree is returned when a root exists.
				if (root == null)
					throw new SvgException(STRINGS[23]);
			}
			catch (Exception e)
			{
				// Any other failure, including one raised while applying attributes, is rethrown
				// as SvgException carrying only the original message.
				throw new SvgException(e.getMessage());
			}
			lReturn = root;
		}
		finally
		{
			// closeQuietly runs whether parsing succeeded, stopped early or failed.
			IoUtils.closeQuietly(pStream);
		}
		return lReturn;
	}

	/**
	 * Clears the tree and the cached parser state so the instance can parse another document;
	 * strictMode is set again by parse and the skip state by startDocument.
	 */
	public void reset()
	{
		root = null;
		currentNode = null;
		tokenizer = null;
		textTag = null;
		textBuffer = null;
	}

	// ----------------------------------------------------------------------------------
	// Implémentation XML

	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		// Checks, through DebugLog, that reset ran after any earlier parse.
		DebugLog.check(root == null, STRINGS[66]);
		root = new SvgImage();
		// The document root is the first insertion point.
		currentNode = root;
		inText = false;
		textTag = null;
		textBuffer = null;
		skipping = false;
		skipDepth = 0;
	}

	/**
	 * Routes each element start. Inside a skipped subtree only the depth grows, and elements
	 * outside the empty or ELEMENT_SVG namespace are ignored. TEXT_TAG and TEXT_ELEMENT start a
	 * text capture. Known tags create a node that is attached under currentNode, gets its
	 * attributes, and becomes the new currentNode when it is an SvgContainer.
	 */
	@Override
	public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes) throws SAXException
	{
		super.startElement(pUri, pLocalName, pQName, pAttributes);
		// Nested elements inside a skipped subtree only raise the depth.
		if (skipping)
			skipDepth++;
		else if (StringHelper.isEmpty(pUri) || pUri.equals(ELEMENT_SVG))
		{
			if (pLocalName.equals(TEXT_TAG)
					|| pLocalName.equals(TEXT_ELEMENT))
			{
				inText = true;
				textTag = pLocalName;
				textBuffer = new StringBuilder();
			}
			else
			{
				SvgNamedElement lElement = null;
				SvgTag lTag = SvgTag.getElementByName(pLocalName);
				switch (lTag)
				{
					case svg:
						lElement = new SvgRoot();
						break;
					case g:
					case anchor:
						lElement = new GroupElement();
						break;
					case defs:
						lElement = new DefsElement();
						break;
					case text:
						lElement = new TextElement();
						break;
					case tspan:
						lElement = new TspanElement();
						break;
					case path:
						lElement = new PathData();
						break;
					case rect:
						lElement = new RectangleShape();
						break;
					case circle:
						lElement = new CircleShape();
						break;
					case ellipse:
						lElement = new EllipseShape();
						break;
					case line:
						lElement = new LineShape();
						break;
					case polyline:
						lElement = new PolylineShape();
						break;
					case polygon:
						lElement = new PolygonShape();
						break;
					case linearGradient:
						lElement = new LinearGradient();
						break;
					case radialGradient:
						lElement = new RadialGradient();
						break;
					case stop:
						lElement = new OffsetElement();
						break;
					case clipPath:
						lElement = new ClipContainer();
						break;
					case unsupported:
						// The whole subtree of this element is skipped
						DebugLog.trace(STRINGS[31] + pLocalName);
						skipping = true;
						skipDepth = 1;
						break;
					default:
						break;
				}
				if (lElement != null)
				{
					// attachChild on the root links the new node under the current insertion point
					// before its attributes are applied.
					root.attachChild(currentNode, lElement);
					applyAttributes(lElement, pAttributes);
					// Only containers change the insertion point; leaf shapes leave currentNode
					// where it was.
					if (lElement instanceof SvgContainer)
						currentNode = (SvgContainer)lElement;
				}
			}
		}

	}

	/**
	 * Mirrors startElement. It counts down out of a skipped subtree and stores captured text as
	 * the title or the description, according to the tag that opened the capture. It also trims
	 * text elements and steps currentNode back to its parent when a container tag closes.
	 */
	@Override
	public void endElement(String pUri, String pLocalName, String pQName) throws SAXException
	{
		super.endElement(pUri, pLocalName, pQName);
		if (skipping)
		{
			skipDepth--;
			if (skipDepth <= 0)
				skipping = false;
		}
		else if (StringHelper.isEmpty(pUri) || pUri.equals(ELEMENT_SVG))
		{
			// A capture ends either at a closing TEXT_TAG here or at a closing TEXT_ELEMENT just
			// below; both pick title or description from textTag.
			if (inText && textBuffer != null && pLocalName.equals(TEXT_TAG))
			{
				inText = false;
				if (textTag.equals(TEXT_TAG))
					root.setTitle(textBuffer.toString());
				else if (textTag.equals(TEXT_ELEMENT))
					root.setDescription(textBuffer.toString());
				textBuffer = null;
			}
			else
			{
				// Reached when TEXT_ELEMENT closes; the method returns straight after, so no tag
				// lookup and no strict-mode check run for it.
				if (pLocalName.equals(TEXT_ELEMENT))
				{
					inText = false;
					if (textTag.equals(TEXT_TAG))
						root.setTitle(textBuffer.toString());
					else if (textTag.equals(TEXT_ELEMENT))
						root.setDescription(textBuffer.toString());
					textBuffer = null;
					return;
				}
				SvgTag lTag = SvgTag.getElementByName(pLocalName);
				// Whitespace of the finished text element is normalised through trimText on
				// currentNode before the insertion point is popped below.
				if (lTag == SvgTag.text)
					trimText(currentNode, false, false);
				// Closing a container tag moves the insertion point back to its parent.
				if (lTag.isContainer())
					currentNode = currentNode.getParent();
				// In strict mode, parsing stops as soon as the element text is known
				if (strictMode && root.getDescription() != null)
					throw new StopParsingException();
			}
		}
	}

	/**
	 * Routes character data, which SAX may deliver in several chunks for one run of text. During a
	 * capture the chunks go to textBuffer. Otherwise, under a ContainerElement, a chunk is
	 * appended to a trailing TextNode or starts a new one, so one run of text stays one node. Text
	 * under other nodes is dropped.
	 */
	@Override
	public void characters(char[] pCharData, int pStart, int pLength)
			throws SAXException
	{
		if (!skipping)
		{
			if (inText)
			{
				// Creates the buffer lazily when the capture has none yet.
				if (textBuffer == null)
					textBuffer = new StringBuilder(pLength);
				textBuffer.append(pCharData, pStart, pLength);
			}
			else
			{
				if (currentNode instanceof ContainerElement)
				{
					ContainerElement lCont = (ContainerElement)currentNode;
					Part lLast = lCont.getLastChild();
					if (lLast instanceof TextNode)
						((TextNode)lLast)
								.append(new String(pCharData, pStart, pLength));
					else
						lCont.addChild(new TextNode(new String(pCharData, pStart, pLength)));
				}
			}
		}
	}

}
