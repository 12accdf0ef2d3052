/*
 * Tracks only an open flag: open sets it, while close and release both clear it.
 */
package fr.pcsoft.wdjava.database.hf.session;

/**
 * Connexion d'une session HF aux fichiers locaux : il n'y a rien à ouvrir ni à libérer en
 * dehors du moteur.
 */
public class HFConnectionManager
{
	private boolean m_bOuverte = false;

	public void open()
	{
		m_bOuverte = true;
	}

	public void close()
	{
		m_bOuverte = false;
	}

	public void release()
	{
		m_bOuverte = false;
	}
}
