/*
 * Contract of a UI element that owns a layout manager: it gives the display size and comparison
 * flags used to rank layouts, and is told of each selection change.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.ui.champs.ChampElement;

public interface AgencementHost extends ChampElement {
	void onAgencementChanged(AgencementOption previous, AgencementOption referenceAgencement, int indexOfSelectedModule);

	AgencementManager getAgencementManager();

	int getAgencementComparisonFlags();

	int getIndexAgencement();

	void getDisplaySize( Point out_screenResolution );
}
