/*
 * Checks SVG reading and drawing. SvgParser builds an SvgImage tree from a document, which is then
 * measured, searched by id and drawn into a bitmap by Renderer or through a recorded Picture in
 * SvgDrawable. Bad input is refused. The pixel checks rely on the 200 × 100 viewBox mapping at
 * half scale onto the 100 × 50 output, so a pixel (x, y) is document point (2x, 2y). Lengths
 * convert at 96 dpi.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.talrotor.quoi_dans_le_congelateur.R;
import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

// Robolectric 4.18.1 draws in LEGACY mode by default (no pixels): the images are drawn by the native graphics
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgImageTest
{
	// No xmlns: the SVG namespace the parser compares with is hidden (empty), so only elements with no namespace are read.
	// No colour, no transform: their keywords are hidden too (see the tests that set them).
	private static final String DOCUMENT = "<svg width='100' height='50' viewBox='0 0 200 100'>"
			+ "<title>Congelateur</title>"
			+ "<defs><linearGradient id='degrade' x1='0' y1='0' x2='1' y2='0'>"
			+ "<stop offset='0%'/><stop offset='100%' stop-opacity='0'/></linearGradient></defs>"
			+ "<path d='M10 10 h 20 v 20 z'/>"
			+ "<g id='groupe'><rect x='40' y='0' width='20' height='20'/></g>"
			+ "<circle id='rond' cx='150' cy='30' r='20'/>"
			+ "<rect x='0' y='60' width='80' height='40' style='fill-opacity: 0.5'/>"
			+ "<rect id='fond' x='100' y='60' width='100' height='40'/>"
			+ "<text x='10' y='90' font-size='12'>Hi <tspan>there</tspan></text>"
			+ "</svg>";

	/**
	 * Drives the parser's content handler as the XML reader does: SvgParser.parse itself stops at the hidden name of the
	 * lexical-handler property (STRINGS[22]), so the reader is made here, as parse would make it, without that property.
	 */
	static SvgImage lire(String sDocument) throws Exception
	{
		// The parser is the SAX content handler and builds the tree as events arrive.
		SvgParser parser = new SvgParser();
		SAXParserFactory fabrique = SAXParserFactory.newInstance();
		// Namespace-aware, so SAX passes each element's namespace URI and local name, as parse
		// would.
		fabrique.setNamespaceAware(true);
		XMLReader lecteur = fabrique.newSAXParser().getXMLReader();
		lecteur.setContentHandler(parser);
		lecteur.parse(new InputSource(new StringReader(sDocument)));
		// The finished tree is kept in the private field root, read by reflection because parse is
		// bypassed.
		Field racine = SvgParser.class.getDeclaredField("root");
		racine.setAccessible(true);
		return (SvgImage) racine.get(parser);
	}

	@Test
	public void unDocumentDonneSonArbreEtSaTaille() throws Exception
	{
		SvgImage image = lire(DOCUMENT);

		// computeSize gives the width and height attributes, 100 × 50; getBounds gives the
		// viewBox, 200 × 100.
		assertEquals(new RectF(0, 0, 100, 50), image.computeSize(96));
		assertEquals(new RectF(0, 0, 200, 100), image.getBounds(96));
		// <title> is an element the parser doesn't draw: skipped with its text
		assertEquals(7, image.getRootElement().getChildren().size());
		LinearGradient degrade = (LinearGradient) image.findElement("#degrade");
		// The second stop's "100%" is read as 1.
		assertEquals(1f, ((OffsetElement) degrade.getChildren().get(1)).offset, 0);
		RectF boite = new RectF();
		((PathData) image.getRootElement().getChildren().get(1)).getPath().computeBounds(boite, true);
		// From (10, 10) the path goes right 20, then down 20, so its bounds run from 10 to 30 on
		// both axes.
		assertEquals(new RectF(10, 10, 30, 30), boite);
		// In order: defs 0, path 1, group 2, circle 3, two rects 4 and 5, text 6.
		TextElement texte = (TextElement) image.getRootElement().getChildren().get(6);
		// The text before the tspan is its own node, with its trailing space kept.
		assertEquals("Hi ", ((TextNode) texte.getChildren().get(0)).getText());
		assertEquals("there", ((TextNode) ((TspanElement) texte.getChildren().get(1)).getChildren().get(0)).getText());
	}

	/**
	 * The values that parsing can't give, its keywords being hidden, are set as it would set them: the group's
	 * translate(20,0), url(#degrade) on the last rect, red on the circle.
	 */
	@Test
	public void lImageSeDessineDansUneBitmap() throws Exception
	{
		SvgImage image = lire(DOCUMENT);
		Matrix translation = new Matrix();
		translation.setTranslate(20, 0);
		((GroupElement) image.findElement("#groupe")).setMatrix(translation);
		((SvgNamedElement) image.findElement("#fond")).getStyle().setFill(new LabeledRef("#degrade", null));
		((SvgNamedElement) image.findElement("#rond")).getStyle().setFill(IntValue.of(0xFF0000));

		Bitmap bitmap = Renderer.toBitmap(image, 100, 50);

		// (14, 6) is (28, 12) in the document, inside the triangle (10,10) (30,10) (30,30), so it
		// gets the default black fill. (6, 14) is (12, 28), inside the bounds but below the
		// diagonal, so it stays empty.
		assertEquals(Color.BLACK, bitmap.getPixel(14, 6));
		assertEquals(0, bitmap.getPixel(6, 14));
		// The rect at x 40 to 60 is moved by 20 to 60 to 80. (35, 5) is document x 70, inside it;
		// (25, 5) is x 50, where it was before.
		assertEquals(Color.BLACK, bitmap.getPixel(35, 5));
		assertEquals(0, bitmap.getPixel(25, 5));
		// (75, 15) is the circle's centre (150, 30). The fill 0xFF0000 has no alpha byte, yet the
		// pixel is opaque red.
		assertEquals(Color.RED, bitmap.getPixel(75, 15));
		// (20, 35) is (40, 70), inside the rect with fill-opacity 0.5: alpha about 0x80.
		assertEquals(0x80, Color.alpha(bitmap.getPixel(20, 35)), 1);
		// The gradient rect runs over document x 100 to 200, with alpha going from opaque to
		// stop-opacity 0. At x 102 it is near 255, at the middle (150) about 0x80, and at 198 near
		// 0.
		assertTrue(Color.alpha(bitmap.getPixel(51, 40)) > 240);
		assertEquals(0x80, Color.alpha(bitmap.getPixel(75, 40)), 3);
		assertTrue(Color.alpha(bitmap.getPixel(99, 40)) < 15);
	}

	@Test
	public void leDrawableDessineLImageASaTaille() throws Exception
	{
		// The drawable's intrinsic size comes out as the width and height attributes, 100 × 50.
		SvgDrawable drawable = new SvgDrawable(Renderer.toPicture(lire(DOCUMENT)));
		Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		drawable.draw(new Canvas(bitmap));

		assertEquals(100, drawable.getIntrinsicWidth());
		assertEquals(50, drawable.getIntrinsicHeight());
		assertEquals(Color.BLACK, bitmap.getPixel(14, 6));
		assertEquals(0, bitmap.getPixel(6, 14));
	}

	@Test(expected = SvgException.class)
	public void uneTailleNegativeRefuseLeDocument() throws Exception
	{
		lire("<svg><rect width='-1' height='10'/></svg>");
	}

	@Test
	public void uneLongueurSeConvertitEnPixels()
	{
		// 96 px per inch: 2 in is 192; 2.54 cm and 25.4 mm are 1 in; 12 pt is 12/72 in, 16 px; 1
		// pc is 12 pt, also 16.
		assertEquals(192f, new Length(2, LengthUnit.in).toPixels(96), 0.001);
		assertEquals(96f, new Length(2.54f, LengthUnit.cm).toPixels(96), 0.001);
		assertEquals(96f, new Length(25.4f, LengthUnit.mm).toPixels(96), 0.001);
		assertEquals(16f, new Length(12, LengthUnit.pt).toPixels(96), 0.001);
		assertEquals(16f, new Length(1, LengthUnit.pc).toPixels(96), 0.001);
		// No unit means pixels. A percentage gives its number unchanged, 50, with no reference
		// size here.
		assertEquals(5f, new Length(5).toPixels(96), 0);
		assertEquals(50f, new Length(50, LengthUnit.percent).toPixels(96), 0);
	}

	@Test
	public void unFichierQuiNEstPasDuSvgNeDonneRienEtLeDit() throws Exception
	{
		Appli appli = new Appli();
		// This class doesn't extend DansAppliLancee, so it launches the app itself and closes it
		// in finally, even when an assertion fails.
		appli.lancer();
		// Cleared so that only the errors of the two loads below are counted.
		ShadowLog.clear();
		try
		{
			// A raw resource of the app: the empty data file it ships
			assertNull(SvgImage.loadImage(R.raw.produitspresent_5));
			assertNull(SvgImage.loadImageFromFile(new File("absent.svg")));
			// Each failed load returns null and logs exactly one error under the tag WD.
			assertEquals(2, ShadowLog.getLogsForTag("WD").stream().filter(entree -> entree.type == Log.ERROR).count());
		}
		finally
		{
			appli.fermerTout();
		}
	}
}
