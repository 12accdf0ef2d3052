/*
 * Paint values share one reset hook, so a style can release the paint it holds.
 */
package fr.pcsoft.wdjava.ui.svg;

// A paint: a colour (IntValue) or a reference (LabeledRef)
interface Resettable {

	// No paint; shared, so nothing to release
	Resettable NONE = new Resettable() {
		@Override
		public void reset() {
		}
	};

	void reset();
}
