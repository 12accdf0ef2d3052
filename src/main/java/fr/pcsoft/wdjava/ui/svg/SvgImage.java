/*
 * Holds a parsed SVG document and offers static entry points that load one from a resource id, a
 * path, a file, a stream or bytes, then turn it into a Bitmap or a drawable. Loading goes through
 * parseImage, which runs SvgParser and logs an SvgException and returns null; drawing goes through
 * Renderer. Each one-shot loader resets the document in a finally block once rendering ends. The
 * document keeps a single SvgRoot, set through attachChild, from which computeSize and getBounds
 * derive dimensions and findElement searches by id.
 */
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

	/**
	 * The top element: null until attachChild receives an SvgRoot for this document, and cleared
	 * by reset.
	 */
	private SvgRoot root = null;

	private String id = null;

	private String title = null;

	private String description = null;
	public static final int FORMAT_SVG = 1;
	/**
	 * Messages for the logs and exceptions raised in this class, built once at class load.
	 */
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

	/**
	 * Width drives the result. A percent width is taken of the viewBox width, and any other width
	 * goes through toPixels. Height follows the same rule; when height is absent, it keeps the
	 * viewBox aspect ratio, or equals the width if there is no viewBox. Example: width 50% with a
	 * 200x100 viewBox gives 100, and with no height the bottom is 100*100/200 = 50. With no width
	 * the viewBox is returned as is; with neither, or no root, the result is null.
	 */
	public final RectF computeSize(float dpi) {
		RectF size = null;
		if (root != null) {
			Length width = root.width;
			Length height = root.height;
			RectF viewBox = root.getViewBox();
			if (width != null) {
				float right;
				if (width.getUnit() == LengthUnit.percent && viewBox != null) {
					right = width.getValue() * viewBox.width() / 100.0F;
				} else {
					right = width.toPixels(dpi);
				}
				float bottom;
				if (height != null) {
					if (height.getUnit() == LengthUnit.percent && viewBox != null) {
						bottom = (viewBox.height() * height.getValue()) / 100.0F;
					} else {
						bottom = height.toPixels(dpi);
					}
				} else if (viewBox != null) {
					bottom = (viewBox.height() * right) / viewBox.width();
				} else {
					bottom = right;
				}
				size = new RectF(0.0F, 0.0F, right, bottom);
			} else if (viewBox != null) {
				size = viewBox;
			}
		}
		return size;
	}

	@Override
	public void reset() {
		// The root is reset before it is dropped, so the element tree is reset as well; the text
		// fields are just cleared.
		if (root != null) {
			root.reset();
			root = null;
		}
		id = null;
		title = null;
		description = null;
	}

	@Override
	public void setParent(SvgContainer parent) throws SvgException {
		// A document is the top of the tree, so any attempt to give it a parent is refused.
		throw new SvgException(strings[1]);
	}

	/**
	 * Links a parsed element to its parent. If the parent is this document, the element must be an
	 * SvgRoot and becomes the root, with a debug check that no root was set yet. If the parent is
	 * a container, the element is added to its children before its parent link is set. Any other
	 * parent raises SvgException.
	 */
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

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prefers the viewBox, then the computed size, then a default 512 by 512 square; a document
	 * without a root yields an empty rectangle at the origin.
	 */
	public final RectF getBounds(float dpi) {
		RectF rectF;
		if (root != null) {
			rectF = root.getViewBox();
			if (rectF == null) {
				rectF = computeSize(dpi);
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

	/**
	 * The reference needs at least two characters. Its first character is dropped and the rest is
	 * searched as an id from the root. The result is null for null or too short input, or when
	 * nothing matches.
	 */
	final Part findElement(String ref) {
		Part result = null;
		if (ref != null && ref.length() > 1 && ref.startsWith("")) {
			result = findNode(null, ref.substring(1));
		}
		return result;
	}

	// Searches the container and its descendants for the element with the given id.
	private SvgNamedElement findNode(SvgContainer svgContainer,
			String id) {
		SvgContainer svgContainer2;
		if (svgContainer == null) {
			svgContainer2 = root;
		} else {
			svgContainer2 = svgContainer;
		}
		// The container itself is treated as a named element, so its own id is tested before any
		// child.
		SvgNamedElement svgNamedElement = (SvgNamedElement) svgContainer2;
		if (id.equals(svgNamedElement.getId())) {
			return svgNamedElement;
		}
		// The search is depth-first in child order: each named child is compared, and a container
		// child is searched fully before the next sibling, so the first match in document order
		// wins. Children that are not SvgNamedElement are skipped.
		for (Part part : svgContainer2.getChildren()) {
			if (part instanceof SvgNamedElement) {
				svgNamedElement = (SvgNamedElement) part;
				if (id.equals(svgNamedElement.getId())) {
					return svgNamedElement;
				}
				if (svgNamedElement instanceof SvgContainer) {
					svgNamedElement = findNode((SvgContainer) svgNamedElement,
							id);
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

	/**
	 * Gives an empty string instead of null when no id was set; getTitle does the same, while
	 * getDescription can return null.
	 */
	public final String getId() {
		return id != null ? id : "";
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final SvgRoot getRootElement() {
		return root;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title != null ? title : "";
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * Parses the raw resource and renders it at the requested size. The document is reset in
	 * finally, so the parsed tree is cleared even if rendering throws. The result is null when
	 * loading failed.
	 */
	public static final Bitmap loadBitmap(int resId, int width, int height) {
		Bitmap result = null;
		SvgImage svgImage = loadImage(resId);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, width, height);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	public static final Bitmap loadBitmapFromStream(
			InputStream inputStream, int width, int height) {
		Bitmap result = null;
		SvgImage svgImage = parseImage(inputStream, 0);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, width, height);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	/**
	 * A positive resource id for the path means a packaged resource; any other path is turned into
	 * a File and read from disk.
	 */
	public static final Bitmap loadBitmapFromPath(String path, int width,
			int height) {
		Bitmap result;
		int resId = ResourceLookup.getResourceId(path);
		if (resId > 0) {
			result = loadBitmap(resId, width, height);
		} else {
			result = null;
			SvgImage svgImage = loadImageFromFile(FileUtils.toFile(path));
			if (svgImage != null) {
				try {
					result = renderBitmap(svgImage, width, height);
				} finally {
					svgImage.reset();
				}
			}
		}
		return result;
	}

	public static final Bitmap loadBitmapFromBytes(byte[] byteArray, int width,
			int height) {
		Bitmap result = null;
		SvgImage svgImage = parseImage(new ByteArrayInputStream(byteArray), 0);
		if (svgImage != null) {
			try {
				result = renderBitmap(svgImage, width, height);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	/**
	 * A missing resource is logged and gives null instead of propagating
	 * Resources.NotFoundException.
	 */
	public static final SvgImage loadImage(int resId) {
		SvgImage result;
		try {
			result = parseImage(WDAppManager.getResources()
					.openRawResource(resId), 0);
		} catch (Resources.NotFoundException e) {
			DebugLog.logError(strings[2], e);
			result = null;
		}
		return result;
	}

	/**
	 * A missing file is logged and gives null.
	 */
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

	/**
	 * Parses with a fresh SvgParser and resets the parser in finally, whether or not parsing
	 * succeeded. An SvgException is logged and turned into null. Every loader in this class passes
	 * 0 for flags.
	 */
	public static final SvgImage parseImage(InputStream inputStream, int flags) {
		SvgParser svgParser = new SvgParser();

		SvgImage image;

		try {
			image = svgParser.parse(inputStream, flags);
		} catch (SvgException e) {
			DebugLog.logError(strings[6], e);
			image = null;
		} finally {
			svgParser.reset();
		}

		return image;
	}

	/**
	 * Records the document into a Picture through Renderer and wraps it; null input or a null
	 * Picture gives null.
	 */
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

	public static final SvgDrawable loadDrawable(int resId) {
		SvgDrawable result = null;
		SvgImage svgImage = loadImage(resId);
		if (svgImage != null) {
			try {
				result = toDrawable(svgImage);
			} finally {
				svgImage.reset();
			}
		}
		return result;
	}

	/**
	 * Resolves the path the same way as loadBitmapFromPath, but yields a drawable.
	 */
	public static final SvgDrawable loadDrawableFromPath(String path) {
		SvgDrawable result;
		int resId = ResourceLookup.getResourceId(path);
		if (resId > 0) {
			result = loadDrawable(resId);
		} else {
			result = null;
			SvgImage svgImage = loadImageFromFile(FileUtils.toFile(path));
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

	/**
	 * Passes the requested width and height to Renderer.toBitmap; a null document gives null.
	 */
	private static final Bitmap renderBitmap(SvgImage svgImage, int width, int height) {
		Bitmap result = null;
		if (svgImage != null) {
			result = Renderer.toBitmap(svgImage, width, height);
		}
		return result;
	}
}
