package fr.pcsoft.wdjava.ui.champs.agencement;

public class AgencementOption {

	public final static int MODE_DIRECT = 0;
	public final static int MODE_SWAPPED = 1;

	private final static int FLAG_NONE = 0;
	private final static int FLAG_FIXED = 1 << 6;
	private final static int FLAG_TINY = 1 << 4;
	private final static int FLAG_SMALL = 1 << 5;
	private final static int FLAG_MEDIUM = 1 << 7;
	private final static int FLAG_LARGE = 1 << 8;
	private final static int FLAG_XLARGE = 1 << 9;

	public final static int ORIENT_ANY = 1;
	public final static int ORIENT_PORTRAIT = 2;
	public final static int ORIENT_LANDSCAPE = 3;

	private int flags = FLAG_FIXED;
	private int width = 0;
	private int height = 0;
	private int firstDim = 0;
	private int secondDim = 0;
	private int orientation = 0;

	public AgencementOption(int taille, int largeurEnPixels, int hauteurEnPixels, int hauteurRef, int largeurRef, int orientation) {
		this.flags = taille;
		this.width = largeurEnPixels;
		this.height = hauteurEnPixels;
		if (orientation == ORIENT_ANY) {
			this.firstDim = largeurRef;
			this.secondDim = hauteurRef;
		} else {
			this.firstDim = hauteurRef;
			this.secondDim = largeurRef;
		}
		this.orientation = orientation;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public AgencementOption pickBest(AgencementOption other, int dispWidth, int dispHeight, int agencementComparisonFlags) {
		// 1er test : taille (small, medium, large, etc.)
		if (flags != FLAG_NONE && other.flags != FLAG_NONE) {
			boolean fixedTaille1 = (flags & FLAG_FIXED) == FLAG_FIXED || flags == FLAG_NONE;
			boolean fixedTaille2 = (other.flags & FLAG_FIXED) == FLAG_FIXED || other.flags == FLAG_NONE;
			if (fixedTaille1 && !fixedTaille2) {
				return this;
			}
			if (!fixedTaille1 && fixedTaille2) {
				return other;
			}
		}

		// 2eme test : Si le module d'agencement est vertical ou horizontal (Orientation/mode paysage ou portrait)
		// Et si l'écran est lui aussi vertical ou horizontal.
		// Si l'un des 2 est différents, alors on choisi celui qui est la même orientation que l'écran
		boolean orientationVertical = dispWidth < dispHeight;
		if ((agencementComparisonFlags & 1) == 0) {
			boolean o1 = orientation == ORIENT_PORTRAIT;
			boolean o1bis = orientation == MODE_DIRECT;
			if (o1) {
				o1 = orientationVertical;
			} else if (o1bis) {
				o1 = true;
			}
			boolean o2 = other.orientation == ORIENT_PORTRAIT;
			boolean o2bis = other.orientation == MODE_DIRECT;
			if (o2) {
				o2 = orientationVertical;
			} else if (o2bis) {
				o2 = true;
			}
			if (orientationVertical == o2 && orientationVertical != o1) {
				return other;
			} else if (orientationVertical != o2 && orientationVertical == o1) {
				return this;
			}
		}

		// Dimensions comparées : les dimensions de référence si elles sont demandées (flag 2) et renseignées
		int w1 = width;
		int h1 = height;
		int w2 = other.width;
		int h2 = other.height;
		if ((agencementComparisonFlags & 2) == 2) {
			w1 = (firstDim > 0) ? firstDim : width;
			h1 = (secondDim > 0) ? secondDim : height;
			w2 = (other.firstDim > 0) ? other.firstDim : other.width;
			h2 = (other.secondDim > 0) ? other.secondDim : other.height;
		}

		boolean suppBox1 = w1 <= dispWidth && h1 <= dispHeight;
		boolean suppBox2 = w2 <= dispWidth && h2 <= dispHeight;
		if (suppBox2 && !suppBox1) {
			return other;
		} else if (!suppBox2 && suppBox1) {
			return this;
		} else {
			// 3eme test : celui qui a la plus grande surface, puis celui qui a l'orientation de l'écran
			int s1 = w1 * h1;
			int s2 = w2 * h2;
			if (!suppBox2 || s2 <= s1) {
				if (!suppBox2 || s1 != s2 || //
						orientationVertical != (w2 <= h2) || //
						orientationVertical == (w1 <= h1)//
				) {
					// par défaut, quelque soit le mode d'écran, le premier choix est le bon
					return this;
				}
			}
			return other;
		}
	}

	public final void release() {
	}

}
