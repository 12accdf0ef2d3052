/*
 * Keeps the layout options of one host and picks the one that best fits the current display.
 * addOption converts sizes to pixels and appends an option. updateSelection ranks the options
 * through AgencementOption.pickBest and hands the winner to setSelection, which notifies the host.
 * A forced index stands in as the selected index until a first selection is made. findFor walks up
 * the UI tree to the nearest host that has a manager.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.core.IndexUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.display.DisplayUnits;

import java.util.ArrayList;

public final class AgencementManager extends ArrayList<AgencementOption> {

	private static final String invalidIndexMessage = decodeString(prepareChars(""));

	/**
	 * Returns the manager of the nearest enclosing host that has one, or null once no host is
	 * found above the element.
	 */
	public static final AgencementManager findFor(UIElement firstObj) {
		while (true) {
			AgencementHost ref = firstObj.getObjOrParentOfType(AgencementHost.class);
			if (ref == null) {
				return null;
			}
			AgencementManager gestionnaire = ref.getAgencementManager();
			if (gestionnaire != null) {
				return gestionnaire;
			} else {
				// A host with no manager is passed over: the search resumes from its parent if it
				// was the start element, otherwise from that host.
				if (firstObj == ref) {
					firstObj = firstObj.getPere();
				} else {
					firstObj = (UIElement) ref;
				}
			}
		}
	}

	private AgencementHost host = null;
	/**
	 * -1 means nothing selected yet; until then getSelectedIndex reports forcedIndex.
	 */
	private int currentIndex = -1;
	private int forcedIndex = -1;

	public AgencementManager(AgencementHost objectRef) {
		host = objectRef;
	}

	/**
	 * Folds the options pairwise, keeping the pickBest winner against each next option, and
	 * returns the winner's position, or -1 when the list is empty.
	 */
	private final int computeBest() {
		if (size() == 0) {
			return -1;
		}
		Point dispSize = new Point();
		host.getDisplaySize(dispSize);

		// Choix
		AgencementOption opt = get(0);
		for (AgencementOption choix : this) {
			opt = opt.pickBest(choix, dispSize.x, dispSize.y, host.getAgencementComparisonFlags());
		}
		return indexOf(opt);
	}

	// Décodage XOR des chaînes encodées
	private static String decodeString(char[] s) {
		for (int i = 0, l = s.length; l > i; i++) {
			char c = s[i];
			switch (i % 5) {
				case 0:
					c ^= 0x73;
					break;
				case 1:
					c ^= 0x2E;
					break;
				case 2:
					c ^= 0x56;
					break;
				case 3:
					c ^= 0x7A;
					break;
				default:
					c ^= 0x35;
			}
			s[i] = c;
		}
		return new String(s).intern();
	}

	private static char[] prepareChars(String tmp) {
		char[] result = tmp.toCharArray();
		if (result.length == 1) {
			result[0] ^= 0x35;
		}
		return result;
	}

	public final void updateSelection() {
		int selection = computeBest();
		// Before any selection, a best option equal to the forced index is adopted without
		// onAgencementChanged. For example, forced 2 and best 2 sets currentIndex to 2 silently,
		// while best 0 goes through setSelection and the host gets a null previous option.
		if (currentIndex < 0) {
			if (selection == forcedIndex) {
				currentIndex = selection;
			} else {
				setSelection(selection);
			}
		} else {
			setSelection(selection);
		}
	}

	public final int getSelectedIndex() {
		return currentIndex == -1 ? forcedIndex : currentIndex;
	}

	public final void setForcedIndex(int value) {
		this.forcedIndex = value;
	}

	public final AgencementOption getForced() {
		return forcedIndex >= 0 ? get(forcedIndex) : null;
	}

	public final void setSelection(int index) {
		if (index < 0 || index >= size()) {
			WDErreurManager.raiseError(LocalizedMessages.formatMessageWithTwoArgs(invalidIndexMessage, String.valueOf(IndexUtils.toExternalIndex(index)), host.getName()));
		}
		// Only a real change notifies the host, with the previous option (null when none was
		// selected), then the new option and its index.
		if (currentIndex != index) {
			AgencementOption opt = currentIndex >= 0 ? get(currentIndex) : null;
			currentIndex = index;
			host.onAgencementChanged(opt, get(currentIndex), currentIndex);
		}
	}

	public final void clearOptions() {
		for (AgencementOption opt : this) {
			opt.release();
		}
		clear();
	}

	public final void addOption(int taille, int largeurDX, int hauteurDY, int hauteurRef, int largeurRef, int resolutionRef, int orientation) {
		int x = DisplayUnits.toPixels(largeurDX, host.getDisplayUnit());
		int y = DisplayUnits.toPixels(hauteurDY, host.getDisplayUnit());

		// Reference sizes are rescaled from resolutionRef to the device density and floored; zero
		// or negative means not set and passes unchanged, so pickBest falls back to the pixel
		// size. For example, 320 at 160 dpi on a 480 dpi device gives 960.
		int densite = DisplayUnits.getDensityDpi();
		int larg = largeurRef;
		int haut = hauteurRef;
		if (larg > 0) {
			larg = (int) Math.floor(largeurRef * ((double) densite / resolutionRef));
		}
		if (haut > 0) {
			haut = (int) Math.floor(hauteurRef * ((double) densite / resolutionRef));
		}
		AgencementOption opt = new AgencementOption(taille, x, y, haut, larg, orientation);
		add(opt);
	}
}
