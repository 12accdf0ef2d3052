package fr.pcsoft.wdjava.ui.transition;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import fr.pcsoft.wdjava.thread.MainThreadDispatcher;

/**
 * <p>
 * Animation sur une durée, exécutée image par image sur un Handler (par défaut celui du thread principal : {@link MainThreadDispatcher#getHandler()}).
 * </p>
 * <p>
 * Il suffit de faire une classe fille, et d'implémenter la fonction {@link FrameAnimator#onStep(float)} :
 * 
 * <pre>
 * protected abstract boolean onStep( float percent )
 * </pre>
 * 
 * Cette fonction est appelée toutes les 16 millisecondes avec l'avancement interpolé de l'animation sur sa durée, jusqu'à ce qu'elle renvoie {@code false} ou que l'avancement
 * atteigne {@code 1}.
 * </p>
 */
public abstract class FrameAnimator extends LinearInterpolator implements //
		Runnable {
	private int duration = 0;
	private Handler handler;
	private long lastFrameTime = 0;
	private int startDelay = 0;

	/**
	 * Crée une nouvelle instance de l'animateur, avec une durée par défaut de 300 millisecondes.
	 */
	public FrameAnimator() {
		this( 300 );
	}

	/**
	 * Crée une nouvelle instance de l'animateur, avec une durée d'exécution de {@code durationMillis} millisecondes.
	 * 
	 * @param durationMillis
	 *            Durée nominale de l'animation, en millisecondes.
	 */
	public FrameAnimator( int durationMillis ) {
		handler = MainThreadDispatcher.getHandler();
		setDuration( durationMillis );
	}

	/**
	 * Libère cet objet, et appelle la méthode {@link #cancel()}
	 */
	public void release() {
		cancel();
		handler = null;
	}

	/**
	 * Démarre cette animation après le délai indiqué, si et seulement si celle-ci n'est pas déjà en cours d'exécution.
	 * 
	 * @see #isRunning()
	 * @see #setDuration(int)
	 * @see #cancel()
	 */
	public final void start( int startDelay ) {
		if( !isRunning() ) {
			this.startDelay = startDelay;
			onStart();
			lastFrameTime = SystemClock.uptimeMillis();
			handler.postDelayed( this , startDelay );
		}
	}

	/**
	 * Appelée au démarrage de l'animation, avant la première image calculée par la méthode {@link #onStep(float)}.
	 */
	protected void onStart() {}

	/**
	 * Cette fonction contient le code à exécuter, afin de faire l'animation image par image.
	 * <p>
	 * Elle est appelée toutes les 16 millisecondes après {@link FrameAnimator#start(int)}, tant que l'avancement interpolé sur la durée nominale (voir {@link #setDuration(int)} et
	 * {@link #getDuration()}) est inférieur à {@code 1}.
	 * </p>
	 * 
	 * @param percent
	 *            Avancement interpolé de l'animation, inférieur à {@code 1}.
	 * @return Si vous retournez {@code true}, l'animation reste en cours, et la méthode {@link #onStep(float)} est rappelée pour la prochaine image. Au contraire, si vous renvoyez
	 *         {@code false}, l'animation s'arrête et la fonction {@link #reset()} est appelée.
	 * @see #start(int)
	 * @see #isRunning()
	 * @see #cancel()
	 */
	protected abstract boolean onStep( float percent );

	/**
	 * Indique si cette animation est en cours d'exécution.
	 * 
	 * @return {@code true} si la fonction {@link #start(int)} a été appelée auparavant et que l'animation n'est pas terminée, {@code false} sinon.
	 * @see #start(int)
	 */
	public final boolean isRunning() {
		return lastFrameTime > 0;
	}

	/**
	 * Retourne la durée nominale de cette animation.
	 * 
	 * @return Durée de l'animation en millisecondes.
	 * @see #setDuration(int)
	 */
	public final int getDuration() {
		return duration;
	}

	/**
	 * Définit la durée nominale de cette animation. Si l'animation est en cours d'exécution, elle est annulée.
	 * 
	 * @param durationMs
	 *            Valeur de la durée en millisecondes, ajustée avant d'être appliquée sur cette animation.
	 * @see #getDuration()
	 */
	public final void setDuration( int durationMs ) {
		if( isRunning() ) {
			cancel();
		}
		this.duration = TransitionUtils.adjustDuration( durationMs );
	}

	/**
	 * <p>
	 * Annule l'animation en cours d'exécution, et appelle la méthode {@link #reset()}.
	 * </p>
	 * 
	 * @see #reset()
	 */
	public final void cancel() {
		if( isRunning() ) {
			handler.removeCallbacks( this );
			reset();
		}
	}

	/**
	 * Réinitialise l'état de l'animateur.
	 * <p>
	 * Lorsqu'un animateur se termine, cette méthode est appelée, puis les appels à la fonction de callback {@link #onStep(float)} s'arrêtent.
	 * </p>
	 * 
	 * @see #cancel()
	 */
	protected void reset() {
		lastFrameTime = 0;
		startDelay = 0;
	}

	@Override
	public void run() {
		if( startDelay > 0 ) {
			lastFrameTime = SystemClock.uptimeMillis() - 16L;
			startDelay = 0;
		}
		final float pourcent = getInterpolation( ( SystemClock.uptimeMillis() - lastFrameTime ) / (float) duration );
		if( pourcent < 1.0f ) {
			if( onStep( pourcent ) ) {
				handler.postDelayed( this , 16L );
			} else {
				reset();
			}
		} else {
			reset();
		}
	}

	public final boolean hasDuration() {
		return duration > 0;
	}
}
