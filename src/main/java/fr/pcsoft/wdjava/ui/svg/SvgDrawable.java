/*
 * Android drawable that displays the Picture which SvgImage obtains from Renderer.toPicture.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class SvgDrawable extends PictureDrawable {

	public SvgDrawable(Picture picture) {
		super(picture);
	}

}
