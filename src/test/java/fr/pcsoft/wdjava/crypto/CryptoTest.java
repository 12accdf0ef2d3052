/*
 * Robolectric tests of CryptoHelper and CryptoUtils, where buffers and files go through encrypt
 * and decrypt with a password and a mode. Each failing mode or algorithm is checked for its
 * exception type and its details text. A TemporaryFolder rule gives each test its own directory
 * and deletes it afterwards.
 */
package fr.pcsoft.wdjava.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Les noms d'algorithme, de mode et de remplissage, le mot de passe par défaut et le sel sont cachés (vides) :
 * seul le mode "Aucun cryptage" fait l'aller-retour, les autres lèvent l'erreur que le code donne à un nom vide.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest
{
	/**
	 * This is the shared input; no test writes into it, so one copy serves every test.
	 */
	private static final byte[] DONNEES = "Bonjour".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder m_dossier = new TemporaryFolder();

	@Test
	public void unBufferFaitLAllerRetourSansCryptageEtLesAutresModesRefusentLeurNomCache() throws Exception
	{
		byte[] transforme = CryptoHelper.encrypt(DONNEES, "", CryptoHelper.MODE_NONE);
		// MODE_NONE still changes the bytes, so the round trip, rather than equality with the
		// input, is what shows the change can be undone.
		assertFalse(Arrays.equals(DONNEES, transforme));
		assertArrayEquals(DONNEES, CryptoHelper.decrypt(transforme, "", CryptoHelper.MODE_NONE));

		// Both keyed modes throw CryptoException here rather than returning a buffer.
		assertThrows(CryptoException.class, () -> CryptoHelper.encrypt(DONNEES, "motdepasse", CryptoHelper.MODE_SECRET_KEY));
		assertThrows(CryptoException.class, () -> CryptoHelper.encrypt(DONNEES, "motdepasse", CryptoHelper.MODE_PBE));
	}

	@Test
	public void unBufferVideResteTelQuelEtUnModeInconnuOuUneClefVideSontRefuses() throws Exception
	{
		byte[] vide = new byte[0];
		// An empty buffer comes back as the very same array, with neither the mode nor the
		// password applied.
		assertSame(vide, CryptoHelper.encrypt(vide, "motdepasse", CryptoHelper.MODE_SECRET_KEY));

		// 3 is not one of the modes, so it is refused.
		assertThrows(CryptoException.class, () -> CryptoHelper.encrypt(DONNEES, "motdepasse", 3));
		assertThrows(CryptoException.class, () -> CryptoHelper.decrypt(DONNEES, "", CryptoHelper.MODE_PBE));
	}

	@Test
	public void unFichierFaitLAllerRetourDansUnAutreFichier() throws Exception
	{
		File source = m_dossier.newFile("source.txt");
		Files.write(source.toPath(), DONNEES);
		// Only the source file exists at first; the calls below create the two output paths.
		String sCrypte = new File(m_dossier.getRoot(), "crypte.txt").getPath();
		String sDecrypte = new File(m_dossier.getRoot(), "decrypte.txt").getPath();

		CryptoHelper.encryptFile(source.getPath(), sCrypte, "", CryptoHelper.MODE_NONE);
		CryptoHelper.decryptFile(sCrypte, sDecrypte, "", CryptoHelper.MODE_NONE);
		assertArrayEquals(DONNEES, Files.readAllBytes(new File(sDecrypte).toPath()));

		// The file variant reports the refusal as a CryptoException, and its details are checked.
		CryptoException erreur = assertThrows(CryptoException.class, () -> CryptoHelper.encryptFile(source.getPath(), sCrypte, "motdepasse", CryptoHelper.MODE_SECRET_KEY));
		assertEquals("", erreur.getDetails());
		// A missing input file fails as FileException before any decryption is tried.
		assertThrows(FileException.class, () -> CryptoHelper.decryptFile(sDecrypte + ".absent", sCrypte, "motdepasse", CryptoHelper.MODE_PBE));
	}

	@Test
	public void leCryptageParDefautNeLevePasDErreur()
	{
		// The default pair does not throw on failure; it yields an empty array instead.
		assertArrayEquals(new byte[0], CryptoHelper.encryptDefault(DONNEES));
		assertArrayEquals(new byte[0], CryptoHelper.decryptDefault(DONNEES));
	}

	@Test
	public void aesEtDesRefusentLeurNomCacheEtUnAlgorithmeInconnuEstRefuse()
	{
		byte[] clef = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
		// Every pairing of AES or DES with ECB or CBC is tried, and each refusal must carry
		// details text.
		for(int nAlgorithme : new int[] {CryptoUtils.ALGORITHM_AES, CryptoUtils.ALGORITHM_DES})
		{
			for(int nMode : new int[] {CryptoUtils.MODE_ECB, CryptoUtils.MODE_CBC})
			{
				CryptoException erreur = assertThrows(CryptoException.class, () -> CryptoUtils.encrypt(DONNEES, clef, nAlgorithme, nMode, CryptoUtils.PADDING_ZERO_FILL));
				assertFalse(erreur.getDetails().isEmpty());
			}
		}

		// An algorithm id outside the known ones is refused with no details.
		CryptoException erreur = assertThrows(CryptoException.class, () -> CryptoUtils.decrypt(DONNEES, clef, 9, CryptoUtils.MODE_ECB, CryptoUtils.PADDING_RAW));
		assertEquals("", erreur.getDetails());
	}
}
