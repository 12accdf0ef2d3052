/*
 * Gives each test a freshly launched Appli: lancer runs before every test and fermerTout after it.
 */
package fr.pcsoft.wdjava.thread;

import com.talrotor.quoi_dans_le_congelateur.wdgen.Appli;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run in the started app. */
public abstract class DansAppliLancee
{
	protected final Appli m_appli = new Appli();

	@Before
	public void lancer() throws Exception
	{
		m_appli.lancer();
	}

	@After
	public void fermer()
	{
		m_appli.fermerTout();
	}
}
