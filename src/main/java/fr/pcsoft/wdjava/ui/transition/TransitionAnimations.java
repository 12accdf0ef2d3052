/*
 * Resolves and plays window transition animations. applyActivityTransition maps a transition code
 * or direction flag to an entry index and an exit index. The entry index is applied at once
 * through appliquerTransition, which resolves both its in and out animations and passes them to
 * overridePendingTransition. The exit index goes to a TransitionListener added to the window. A
 * separate path keeps one static TransitionOverlay: startOverlay creates it over a computed area,
 * and playOverlayTransition plays it, detaches it and clears it, so the two calls must alternate.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.SlidingMenuContainer;
import fr.pcsoft.wdjava.ui.champs.zml.ZmlContainer;
import fr.pcsoft.wdjava.ui.champs.zr.ZrContainer;

public class TransitionAnimations {

	public final static int NO_TRANSITION = -1;
	public final static int TRANSITION_DEFAULT = 0;

	public final static int TRANSITION_FLAG_FORWARD = 0x00010000;
	public final static int TRANSITION_FLAG_BACK = 0x00020000;
	/**
	 * Both direction bits together form a third code with its own case in applyActivityTransition.
	 */
	public final static int TRANSITION_FLAG_NONE = TRANSITION_FLAG_FORWARD | TRANSITION_FLAG_BACK;

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// RÉSOLUTION DES ANIMATIONS
	// //////////////////////////////////////////////////////////////////////////////////////////////
	static final int resolveTransitionAnimId( Resources res , int trans , boolean isEntry ) {
		// Returns the platform fade animations directly for FADE; other indices build a resource
		// name from a base name plus an entry or exit suffix and look it up in the root package,
		// where getIdentifier yields 0 if nothing matches.
		String name = "";
		switch( trans ) {
			case FADE:
				return isEntry ? android.R.anim.fade_in : android.R.anim.fade_out;

			case TRANSITION_2:
				name = encodedStrings[10];
				break;
			case TRANSITION_3:
				name = encodedStrings[11];
				break;
			case TRANSITION_4:
				name = encodedStrings[5];
				break;
			case TRANSITION_5:
				name = encodedStrings[3];
				break;
			case TRANSITION_6:
				name = encodedStrings[13];
				break;
			case TRANSITION_7:
				name = encodedStrings[9];
				break;
			case TRANSITION_8:
				name = encodedStrings[8];
				break;
			case TRANSITION_9:
				name = encodedStrings[2];
				break;
			case TRANSITION_15:
				name = encodedStrings[12];
				break;
			case TRANSITION_16:
				name = encodedStrings[0];
				break;

			default:
				// An unknown index is reported but still looked up, with the name left as
				// initialised.
				DebugLog.reportError( encodedStrings[1] );
				break;
		}
		return res.getIdentifier( name + ( isEntry ? encodedStrings[7] : encodedStrings[6] ) , encodedStrings[4] , WDProjet.getInstance().getPackageRacine() );
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// APPLICATION DES ANIMATIONS
	// //////////////////////////////////////////////////////////////////////////////////////////////
	public final static void applyActivityTransition( ActiviteFenetre activite , int transition ) {
		// Both indices stay INVALID_TRANSITION for NO_TRANSITION, which then overrides the pending
		// transition with no animation and registers a listener with the invalid exit index.
		int indexTransSortie = INVALID_TRANSITION;
		int indexTransEntree = INVALID_TRANSITION;

		switch( transition ) {
			case NO_TRANSITION:
				break;
			// No break here: an unknown code is reported, then handled as TRANSITION_DEFAULT.
			default:
				DebugLog.reportError( encodedStrings[1] );
			case TRANSITION_DEFAULT: {
				// La transition par défaut n'est jouée que pour une fenêtre maximisée dont le champ courant est dans une ZR ou une ZML, hors menu coulissant
				boolean sansTransition;
				UIElement elementCourant;
				ChampBase champFenetre;
				// Each condition must hold in order, since the later ones read the element
				// assigned by the earlier ones; a failure anywhere means no transition.
				if( activite.getFenetre() != null && activite.getFenetre().isMaximisee()
						&& ( elementCourant = WDAppelContexte.getContexte().getCurrentElement() ) != null
						&& ( champFenetre = elementCourant.checkType( ChampBase.class ) ) != null ) {
					boolean horsZone = champFenetre.checkType( ZrContainer.class ) == null //
							&& champFenetre.checkType( ZmlContainer.class ) == null //
							&& champFenetre.getChampParent( ZrContainer.class ) == null //
							&& champFenetre.getChampParent( ZmlContainer.class ) == null;
					// A field inside a sliding menu gets no transition even when it sits in a ZR
					// or ZML.
					sansTransition = horsZone || champFenetre.getChampParent( SlidingMenuContainer.class ) != null;
				} else {
					sansTransition = true;
				}
				if( sansTransition ) {
					// Returning here skips both overridePendingTransition and the exit listener,
					// so the window keeps the system's own transition.
					return;
				}

				// The default transition uses the same pair as TRANSITION_FLAG_FORWARD.
				indexTransEntree = TRANSITION_3;
				indexTransSortie = TRANSITION_2;
			}
				break;
			case TRANSITION_FLAG_FORWARD:
				indexTransEntree = TRANSITION_3;
				indexTransSortie = TRANSITION_2;
				break;
			case TRANSITION_FLAG_BACK:
				indexTransEntree = TRANSITION_8;
				indexTransSortie = TRANSITION_15;
				break;
			case TRANSITION_FLAG_NONE:
				indexTransSortie = TRANSITION_16;
				indexTransEntree = TRANSITION_16;
				break;
		}
		appliquerTransition( activite , indexTransEntree );
		// The exit animation is not played now; the listener on the window receives its index for
		// later use.
		activite.getFenetre().ajouterEcouteurActivite( new TransitionListener( indexTransSortie , activite ) );
	}

	// Animations d'entrée et de sortie de la transition (aucune pour INVALID_TRANSITION)
	static void appliquerTransition( ActiviteFenetre activite , int indexTrans ) {
		Resources res = activite.getActivite().getResources();
		int idEntree = 0;
		int idSortie = 0;
		// INVALID_TRANSITION leaves both ids at 0, which overridePendingTransition treats as no
		// animation.
		if( indexTrans != INVALID_TRANSITION ) {
			idEntree = resolveTransitionAnimId( res , indexTrans , true );
			idSortie = resolveTransitionAnimId( res , indexTrans , false );
		}
		if( idEntree >= 0 && idSortie >= 0 ) {
			activite.getActivite().overridePendingTransition( idEntree , idSortie );
		}
	}

	public final static void playOverlayTransition( int transition , int durationHundredthSecs ) {
		if( overlay == null ) {
			WDErreurManager.raiseError( LocalizedMessages.formatMessageNoArgsB( encodedStrings[15] ) );
		}
		try {
			// The duration is given in hundredths of a second and converted to milliseconds, with
			// negatives clamped to 0; for example, 25 becomes 250 ms.
			overlay.play( transition , Math.max( 0 , durationHundredthSecs * 10 ) , true );
		} finally {
			// The finally block detaches and clears the overlay even when play throws, so a new
			// startOverlay call is accepted afterwards.
			if( overlay.getParent() != null ) {
				overlay.removeFromParent();
			}
			overlay = null;
		}
	}

	/**
	 * Holds at most one pending overlay, shared between startOverlay and playOverlayTransition.
	 */
	private static TransitionOverlay overlay = null;

	public final static void startOverlay( ChampBase champ , int offsetX , int offsetY , int width , int height ) {
		if( overlay != null ) {
			WDErreurManager.raiseError( LocalizedMessages.formatMessageNoArgsB( encodedStrings[14] ) );
		}

		Rect bounds = new Rect();
		View v;

		// Any value other than -1 selects an explicit area in the window container, clamped to its
		// size. For example, with a parent 1080 wide, offsetX -50 gives left 0, and offsetX 100
		// with width 2000 gives right 1080.
		if( offsetX != -1 || offsetY != -1 || width != -1 || height != -1 ) {
			WDFenetre fenetre = champ.checkType( WDFenetre.class );
			if( fenetre == null ) {
				fenetre = champ.getFenetreMere();
			}
			View viewConteneur = fenetre.getCompConteneur();
			int parentWidth = viewConteneur.getWidth();
			int parentHeight = viewConteneur.getHeight();
			bounds.left = Math.min( Math.max( 0 , offsetX ) , parentWidth );
			bounds.top = Math.min( Math.max( 0 , offsetY ) , parentHeight );
			bounds.right = bounds.left + width;
			bounds.right = Math.min( Math.max( 0 , bounds.right ) , parentWidth );
			bounds.bottom = bounds.top + height;
			bounds.bottom = Math.min( Math.max( 0 , bounds.bottom ) , parentHeight );

			v = viewConteneur;
		} else {
			// With all four values at -1, the area is the whole main view of the field.
			v = champ.getCompPrincipal();
			bounds.right = v.getWidth();
			bounds.bottom = v.getHeight();
		}

		int[] loc = new int[2];
		// Shifts the area from view-local coordinates to window coordinates before the overlay is
		// built.
		v.getLocationInWindow( loc );
		bounds.left += loc[0];
		bounds.top += loc[1];
		bounds.right += loc[0];
		bounds.bottom += loc[1];

		overlay = new TransitionOverlay( ActivityTracker.getCurrentActivity() , bounds );
	}

	// Décodage XOR des chaînes encodées
	private final static String decodeString( char[] s ) {
		// Rewrites the array in place, combining each char by XOR with a key picked by its
		// position modulo 5, then returns the interned string.
		for( int i = 0 , l = s.length ; l > i ; i++ ) {
			char c = s[i];
			switch( i % 5 ) {
				case 0:
					c ^= 0x7E;
					break;
				case 1:
					c ^= 0x2E;
					break;
				case 2:
					c ^= 0x44;
					break;
				case 3:
					c ^= 0x16;
					break;
				default:
					c ^= 0x2F;
			}
			s[i] = c;
		}
		return new String( s ).intern();
	}

	private static char[] prepareChars( String tmp ) {
		char[] result = tmp.toCharArray();
		if( result.length == 1 ) {
			result[0] ^= 0x2F;
		}
		return result;
	}

	/**
	 * Filled once at class load; callers reach each entry only by its fixed index.
	 */
	private final static String[] encodedStrings = new String[] { //
	decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) ),//
			decodeString( prepareChars( "" ) )//
	};

	/**
	 * Private animation indices passed between applyActivityTransition, appliquerTransition and
	 * resolveTransitionAnimId. INVALID_TRANSITION shares the value -1 with NO_TRANSITION, but it
	 * is only compared against these private indices.
	 */
	private final static int INVALID_TRANSITION = -1;
	private final static int FADE = 1;
	private final static int TRANSITION_2 = 2;
	private final static int TRANSITION_3 = 3;
	private final static int TRANSITION_4 = 4;
	private final static int TRANSITION_5 = 5;
	private final static int TRANSITION_6 = 6;
	private final static int TRANSITION_7 = 7;
	private final static int TRANSITION_8 = 8;
	private final static int TRANSITION_9 = 9;
	private final static int TRANSITION_10 = 10;
	private final static int TRANSITION_11 = 11;
	private final static int TRANSITION_12 = 12;
	private final static int TRANSITION_13 = 13;
	private final static int TRANSITION_14 = 14;
	private final static int TRANSITION_15 = 15;
	private final static int TRANSITION_16 = 16;
}
