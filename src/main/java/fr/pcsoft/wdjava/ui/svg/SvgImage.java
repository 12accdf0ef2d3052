package fr.pcsoft.wdjava.ui.svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLookup;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SvgImage implements Styled {

	private SvgRoot root = null;

	private String id = null;

	private String title = null;

	private String description = null;
	public static final int FORMAT_SVG = 1;
	private static final String[] strings;

	static {
		String[] stringArray = new String[7];
		stringArray[0] = decrypt(toChars(""));
		stringArray[1] = decrypt(toChars(""));
		stringArray[2] = decrypt(toChars(""));
		stringArray[3] = decrypt(toChars(""));
		stringArray[4] = decrypt(toChars(""));
		stringArray[5] = decrypt(toChars(""));
		stringArray[6] = decrypt(toChars(""));
		strings = stringArray;
	}

	// Decodes an obfuscated string.
	private static String decrypt(char[] cs) {
		char[] cArray;

		int n = (cArray = cs).length;
		for (int i = 0; n > i; ++i) {
			char c = cArray[i];
			int i2;
			switch (i % 5) {
			case 0:
				i2 = 119;
				break;
			case 1:
				i2 = 112;
				break;
			case 2:
				i2 = 84;
				break;
			case 3:
				i2 = 52;
				break;
			default:
				i2 = 78;
			}
			cs[i] = (char) (c ^ i2);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length == 1) {
			cArray[0] = (char) (cArray[0] ^ 78);
		}
		return cArray;
	}

	SvgImage() {
	}

	public final RectF computeSize(float f) {
		float f5 = 0.0F;
		float f6 = 0.0F;
		RectF rectF = null;
		if (root != null) {
			Length length = root.width;
			Length length2 = root.height;
			RectF rectF2 = root.getViewBox();
			if (length != null) {
				float f2;
				if (length.getUnit() == LengthUnit.percent && rectF2 != null) {
					f2 = length.getValue() * rectF2.width() / 100.0F;
				} else {
					f2 = length.toPixels(f);
				}
				float f3;
				if (length2 != null) {
					if (length2.getUnit() == LengthUnit.percent && rectF2 != null) {
						float value = length2.getValue();
						f3 = (rectF2.height() * value) / 100.0F;
					} else {
						f3 = length2.toPixels(f);
					}
				} else if (rectF2 != null) {
					f3 = (rectF2.height() * f2) / rectF2.width();
				} else {
					f3 = f2;
				}
				rectF = new RectF(f5, f6, f2, f3);
			} else if (rectF2 != null) {
				rectF = rectF2;
			}
		}
		return rectF;
	}

	@Override
	public void reset() {
		if (root != null) {
			root.reset();
			root = null;
		}
		id = null;
		title = null;
		description = null;
	}

	@Override
	public void setParent(SvgContainer svgContainer) throws SvgException {
		throw new SvgException(strings[1]);
	}

	final void attachChild(Styled styled, SvgNamedElement svgNamedElement)
			throws SvgException {
		if (styled == this) {
			if (!(svgNamedElement instanceof SvgRoot)) {
				throw new SvgException(strings[5]);
			}
			DebugLog.check(root == null, strings[4]);
			root = (SvgRoot) svgNamedElement;
		} else if (styled instanceof SvgContainer) {
			SvgContainer svgContainer = (SvgContainer) styled;
			svgContainer.addChild(svgNamedElement);
			svgNamedElement.setParent(svgContainer);
		} else {
			throw new SvgException(strings[3]);
		}
	}

	public final void setDescription(String string) {
		description = string;
	}

	public final RectF getBounds(float f) {
		RectF rectF;
		if (root != null) {
			rectF = root.getViewBox();
			if (rectF == null) {
				rectF = computeSize(f);
				if (rectF == null) {
					rectF = new RectF(0.0F, 0.0F, 512.0F, 512.0F);
				}
			}
		} else {
			rectF = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
		}
		return rectF;
	}

	@Override
	public SvgImage getDocument() {
		return this;
	}

	final Part findElement(String string) {
		Part result = null;
		if (string != null && string.length() > 1 && string.startsWith("")) {
			result = findNode(null, string.substring(1));
		}
		return result;
	}

	// Searches the container and its descendants for the element with the given id.
	private SvgNamedElement findNode(SvgContainer svgContainer,
			String string) {
		SvgContainer svgContainer2;
		if (svgContainer == null) {
			svgContainer2 = root;
		} else {
			svgContainer2 = svgContainer;
		}
		SvgNamedElement svgNamedElement = (SvgNamedElement) svgContainer2;
		if (string.equals(svgNamedElement.getId())) {
			return svgNamedElement;
		}
		for (Part part : svgContainer2.getChildren()) {
			if (part instanceof SvgNamedElement) {
				svgNamedElement = (SvgNamedElement) part;
				if (string.equals(svgNamedElement.getId())) {
					return svgNamedElement;
				}
				if (svgNamedElement instanceof SvgContainer) {
					svgNamedElement = findNode((SvgContainer) svgNamedElement,
							string);
					if (svgNamedElement != null) {
						return svgNamedElement;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Styled getParent() {
		return null;
	}

	public final String getId() {
		String result = id != null ? id : "";
		return result;
	}

	public final void setId(String string) {
		id = string;
	}

	public final SvgRoot getRootElement() {
		return root;
	}

	public final void setTitle(String string) {
		title = string;
	}

	public final String getTitle() {
		String result = title != null ? title : "";
		return result;
	}

	public final String getDescription() {
		return description;
	}

	public static final Bitmap loadBitmap(int n, int n2, int n3) {
		Bitmap result = null;
		SvgImage svgImage = loadImage(n);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, n2, n3);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final Bitmap loadBitmapFromStream(
			InputStream inputStream, int n, int n2) {
		Bitmap result = null;
		SvgImage svgImage = parseImage(inputStream, 0);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, n, n2);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final Bitmap loadBitmapFromPath(String string, int n,
			int n2) {
		Bitmap result;
		int n3 = ResourceLookup.getResourceId(string);
		if (n3 > 0) {
			result = loadBitmap(n3, n, n2);
		} else {
			result = null;
			SvgImage svgImage = loadImageFromFile(FileUtils.toFile(string));
			if (svgImage != null) {
				try {
					result = renderBitmap(svgImage, n, n2);
				} finally {
					svgImage.reset();
				}
			}
		}
		return result;
	}

	public static final Bitmap loadBitmapFromBytes(byte[] byteArray, int n,
			int n2) {
		Bitmap result = null;
		SvgImage svgImage = parseImage(new ByteArrayInputStream(byteArray), 0);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, n, n2);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final SvgImage loadImage(int n) {
		SvgImage result;
		try {
			result = parseImage(WDAppManager.getResources()
					.openRawResource(n), 0);
		} catch (Resources.NotFoundException e) {
			DebugLog.logError(strings[2], e);
			result = null;
		}
		return result;
	}

	public static final SvgImage loadImageFromFile(File file) {
		SvgImage result;
		try {
			result = parseImage(new BufferedInputStream(
					new FileInputStream(file)), 0);
		} catch (FileNotFoundException e) {
			DebugLog.logError(strings[0], e);
			result = null;
		}
		return result;
	}

	public static final SvgImage parseImage(InputStream inputStream, int n) {
		SvgParser svgParser = new SvgParser();

		SvgImage image;

		try {
			image = svgParser.parse(inputStream, n);
		} catch (SvgException e) {
			DebugLog.logError(strings[6], e);
			image = null;
		} finally {
			svgParser.reset();
		}

		return image;
	}

	private static final SvgDrawable toDrawable(SvgImage svgImage) {
		SvgDrawable result = null;
		if (svgImage != null) {
			Picture picture = Renderer.toPicture(svgImage);
			if (picture != null) {
				result = new SvgDrawable(picture);
			}
		}
		return result;
	}

	public static final SvgDrawable loadDrawableFromStream(
			InputStream inputStream) {
		SvgDrawable result = null;
		SvgImage svgImage = parseImage(inputStream, 0);
		if (svgImage != null) {
			try {
				result = toDrawable(svgImage);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final SvgDrawable loadDrawableFromBytes(byte[] byteArray) {
		SvgDrawable result = null;
		SvgImage svgImage = parseImage(new ByteArrayInputStream(byteArray), 0);
		if (svgImage != null) {
			try {
				result = toDrawable(svgImage);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final SvgDrawable loadDrawable(int n) {
		SvgDrawable result = null;
		SvgImage svgImage = loadImage(n);
		if (svgImage != null) {
			try {
				result = toDrawable(svgImage);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final SvgDrawable loadDrawableFromPath(String string) {
		SvgDrawable result;
		int n = ResourceLookup.getResourceId(string);
		if (n > 0) {
			result = loadDrawable(n);
		} else {
			result = null;
			SvgImage svgImage = loadImageFromFile(FileUtils.toFile(string));
			if (svgImage != null) {
				try {
					result = toDrawable(svgImage);
				} finally {
					svgImage.reset();
				}
			}
		}
		return result;
	}

	private static final Bitmap renderBitmap(SvgImage svgImage, int n, int n2) {
		Bitmap result = null;
		if (svgImage != null) {
			result = Renderer.toBitmap(svgImage, n, n2);
		}
		return result;
	}
}
