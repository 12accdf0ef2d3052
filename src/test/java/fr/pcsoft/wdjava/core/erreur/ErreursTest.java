/*
 * Robolectric tests that an error raised through WDErreurManager reaches the caller as a
 * WDException carrying the given message, and that an XmlException keeps the text of the parser
 * error that caused it as its details.
 */
package fr.pcsoft.wdjava.core.erreur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.xml.XmlException;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

@RunWith(RobolectricTestRunner.class)
public class ErreursTest
{
	/**
	 * Les tables de messages sont cachées (vides) : le message donné est vide.
	 */
	@Test
	public void uneErreurLeveeArriveALAppelantAvecSonMessage()
	{
		String sMessage = LocalizedMessages.formatMessageNoArgsB("");

		// raiseError throws instead of returning, so the caller receives the exception itself.
		WDException erreur = assertThrows(WDException.class, () -> WDErreurManager.raiseError(sMessage));
		assertEquals("", erreur.getMessage());
	}

	@Test
	public void uneErreurXmlGardeSaCause() throws Exception
	{
		// "<a>" has no closing tag, so the standard XML parser rejects the document with a
		// SAXException whose message becomes the details.
		SAXException cause = assertThrows(SAXException.class, () -> DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<a>".getBytes("UTF-8"))));

		XmlException erreur = new XmlException(LocalizedMessages.formatMessageNoArgsB(""), cause.getMessage());
		assertEquals(cause.getMessage(), erreur.getDetails());
	}
}
