/*
 * Checks ColorUtil against fixed ARGB values: parsing and printing hex, HSL both ways, hue shift
 * with wrap-around, brightness, inversion, interpolation and red-blue swaps. Text that is not a
 * colour throws WDException.
 */
package fr.pcsoft.wdjava.ui.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.core.erreur.WDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilTest
{
	@Test
	public void convertsColours()
	{
		// The three-digit form doubles each digit: "#5A5" gives 55 AA 55, with alpha FF added.
		assertEquals(0xFF55AA55, ColorUtil.parseColor("#5A5"));
		assertEquals(0xFF355A55, ColorUtil.parseColor("#355A55"));
		assertEquals("#355a55", ColorUtil.toHexString(0xFF355A55));
		assertArrayEquals(new int[] {120, 100, 50}, ColorUtil.toHsl(0xFF00FF00));
		// toHsl gives (120, 100, 50) for green, while hslToRgb gets green back from (120, 50,
		// 100). Its last two arguments come in the reverse order.
		assertEquals(0xFF00FF00, ColorUtil.hslToRgb(120, 50, 100));
		assertEquals(0xFF0000FF, ColorUtil.adjustHsl(0xFF00FF00, 120, 0, 0));
		assertEquals(0xFF999999, ColorUtil.adjustBrightness(0xFF808080, 10));
		assertEquals(0xFFEDCBA9, ColorUtil.invert(0xFF123456));
		assertEquals(new ColorValue(63, 0, 191, 255).getColor(), ColorUtil.interpolate(0xFFFF0000, 0xFF0000FF, 25).getColor());
		// swapRedBlue leaves alpha 00 in the result, while swapRedBlueOpaque sets it to FF.
		assertEquals(0x00563412, ColorUtil.swapRedBlue(0xFF123456));
		assertEquals(0xFF563412, ColorUtil.swapRedBlueOpaque(0x123456));
		assertEquals(0xFF563412, ColorUtil.toDisplayColor(0x123456));
	}

	@Test
	public void aHueTurnedBackPastZeroWrapsAround()
	{
		// 120 − 240 is −120, which wraps to 240, blue: the same as shifting by +120.
		assertEquals(0xFF0000FF, ColorUtil.adjustHsl(0xFF00FF00, -240, 0, 0));
	}

	@Test
	public void aStringThatIsNoColourIsAnError()
	{
		assertThrows(WDException.class, () -> ColorUtil.parseColor("pas une couleur"));
	}
}
