/*
 * Draws a rectangle of an activity's decor view into a bitmap and shows that bitmap in an
 * ImageView placed over the same rectangle. The constructor both captures the image and attaches
 * the view, so play and removeFromParent rely on the overlay already sitting in the decor view.
 * play animates the image, and removeFromParent detaches it.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Capture d'une zone de la fenêtre de l'activité, posée au-dessus d'elle à la même place : la
 * transition jouée sur la capture dévoile ce que la fenêtre montre depuis.
 */
public class TransitionOverlay extends ImageView
{
	public TransitionOverlay(Activity activite, Rect zone)
	{
		super(activite);
		View decor = activite.getWindow().getDecorView();
		// Each side is at least 1 pixel because Bitmap.createBitmap rejects a zero size. An empty
		// zone therefore still gets a 1x1 bitmap, while the layout params below keep the zone's
		// real size.
		Bitmap capture = Bitmap.createBitmap(Math.max(1, zone.width()), Math.max(1, zone.height()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(capture);
		// Shifting by the zone's top-left corner puts that corner at the bitmap's origin. For a
		// zone starting at (40, 100), decor pixel (40, 100) is drawn at (0, 0).
		canvas.translate(-zone.left, -zone.top);
		decor.draw(canvas);
		setImageBitmap(capture);
		FrameLayout.LayoutParams position = new FrameLayout.LayoutParams(zone.width(), zone.height());
		// The margins place the image at the zone's own offset inside the decor view, so the
		// captured pixels cover the area they were copied from.
		position.leftMargin = zone.left;
		position.topMargin = zone.top;
		((ViewGroup) decor).addView(this, position);
	}

	/**
	 * Lance l'animation de la transition sur la capture (sa variante de sortie si bSortie). Retirée de
	 * son parent, la capture reste dessinée jusqu'à la fin de l'animation.
	 */
	public void play(int nTransition, int nDureeMs, boolean bSortie)
	{
		// The last argument is the negation of bSortie, so an exit play passes false.
		Animation animation = AnimationUtils.loadAnimation(getContext(), TransitionAnimations.resolveTransitionAnimId(getResources(), nTransition, !bSortie));
		// The given duration replaces the one set in the animation resource.
		animation.setDuration(nDureeMs);
		startAnimation(animation);
	}

	/**
	 * Needs the view to be attached: after a first removal getParent returns null, and the cast
	 * then fails.
	 */
	public void removeFromParent()
	{
		((ViewGroup) getParent()).removeView(this);
	}
}
