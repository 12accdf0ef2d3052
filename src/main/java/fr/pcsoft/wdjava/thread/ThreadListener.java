package fr.pcsoft.wdjava.thread;

/**
 * Ecouteur d'un {@link ContextThread} : l'élément (par exemple un champ) pour lequel le thread travaille.
 */
public interface ThreadListener
{
}
