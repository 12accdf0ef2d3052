package fr.pcsoft.wdjava.ui.lazy;

import fr.pcsoft.wdjava.core.IndexUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.storage.StorageType;
import fr.pcsoft.wdjava.database.hf.SearchContext;
import fr.pcsoft.wdjava.ui.champs.ListField;

/**
 * Base des listes lazy à cache mémoire : remplissage incrémental du cache,
 * rafraîchissement périodique et accès aux lignes du contrôle.
 */
public abstract class AbstractLazyList extends BaseLazyList {

    /** Flag de debug (toujours {@code false}). */
    protected static final boolean debug = false;
    
    private static String decodeChars(char[] chars) {
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 84; break;
                case 1: key = 110; break;
                case 2: key = 37; break;
                case 3: key = 42; break;
                default: key = 79; break;
            }
            chars[i] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }
    
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (79 ^ chars[0]);
        }
        return chars;
    }
    
    private static final String[] messages = {
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
        };

    /** Délai (ms) entre deux rafraîchissements périodiques. */
    protected int delayMs = 50;

    /** Nombre maximal de passes de remplissage par appel à fillCache (-1 : sans limite). */
    protected int maxPasses = 0;

    /**
     * Crée le délégué.
     */
    public AbstractLazyList(ListField ctrl) {
        super(ctrl);
    }

    @Override
    protected void onAttach() {
    }

    /**
     * Appelé par {@link #rebuild()} après {@link #onLoad()}.
     */
    protected abstract void afterRefresh();

    /**
     * Appelé par {@link #rebuild()} en premier.
     */
    protected abstract void onLoad();

    /**
     * Appelé après {@link #onStop()} lorsque le remplissage du cache est terminé.
     * Implémentation par défaut : vide.
     */
    protected void onIdle() {
    }

    /**
     * Arrête le rafraîchissement en cours.
     */
    protected abstract void onStop();

    // ---------------------------------------------------------------
    // pollRefresh
    // ---------------------------------------------------------------

    /**
     * Rafraîchissement périodique : relit les lignes à partir de la dernière
     * ligne encore localisable, remplit le cache puis replace le curseur.
     */
    protected void pollRefresh() {
        if (!isRefreshAllowed()) {
            return;
        }

        boolean refreshNeeded = columnInfo.getRecord() != null;

        if (!refreshNeeded) {
            tableInfo.request(columnInfo, listener, true, 16384L);
        }

        int itmPos = getCursor().locate(columnInfo);

        // Recherche de la dernière ligne de la liste encore localisable.
        int idx;
        for (idx = control.getItemCount() - 1; idx >= 0; idx--) {
            int row = getRowIndex(idx);
            if (row >= 0 && getCursor().locate(row, 2)) {
                break;
            }
        }
        // Les lignes qui suivent la dernière ligne localisable ne sont plus dans la source.
        adjustRows(control.getItemCount() - 1 - idx, false);
        if (idx >= 0) {
            tableInfo.request(columnInfo, listener, true, 1L, 0L);
        } else if (refreshNeeded) {
            tableInfo.request(columnInfo, listener, true, 16384L);
        }

        fillCache(true, true);

        if (itmPos >= 0) {
            getCursor().locate(itmPos, 0);
        }
    }

    // ---------------------------------------------------------------
    // findItem
    // ---------------------------------------------------------------

    /**
     * {@inheritDoc}
     * <p>
     * Recherche non prise en charge : renvoie toujours 0.
     */
    @Override
    public int findItem(final SearchContext searchContext, final String search, int nStart,
            final int nWay) {
        return 0;
    }

    // ---------------------------------------------------------------
    // refreshData
    // ---------------------------------------------------------------

    /**
     * {@inheritDoc}
     * <p>
     * Localise la ligne courante et la sélectionne ; si aucune ligne n'est
     * trouvée, la liste est réaffichée.
     */
    @Override
    public int refreshData(final boolean bInputFocus, final boolean bForce) {
        control.invalidateDrawCache();
        final int itm = locateRow(bInputFocus);
        if (itm < 0) {
            control.listeAffiche(1);
        } else {
            selectRow(itm);
        }
        return itm;
    }

    // ---------------------------------------------------------------
    // selectRow
    // ---------------------------------------------------------------

    /**
     * {@inheritDoc}
     * <p>
     * Arrête le rafraîchissement, réinitialise l'état puis reconstruit la
     * liste et se positionne sur la ligne {@code itm} si elle est positive.
     */
    @Override
    public void selectRow(int itm) {
        if (tableInfo == null || columnInfo == null) {
            return;
        }
        control.invalidateDrawCache();

        onStop();
        resetState();

        if (itm >= 0) {
            adjustRows(control.getItemCount() - itm, false);

            rebuild();
            control.getPosition(itm + 1);
        }
    }

    // ---------------------------------------------------------------
    // Hooks spécialisés (notifier + commandes)
    // ---------------------------------------------------------------

    @Override
    public void onRowUpdate(final int itm, final boolean bUpdated,
            final boolean bDeleted) {
    }

    /**
     * {@inheritDoc}
     * <p>
     * Traite deux commandes particulières et délègue les autres au parent.
     */
    @Override
    public void applyCommand(final String cmd) {
        if (cmd.equalsIgnoreCase("")) {
            selectRow(getDefaultRow());
        } else if (cmd.equalsIgnoreCase("")) {
            refreshData(true, true);
        } else {
            super.applyCommand(cmd);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Implémentation par défaut : retourne {@code false}.
     */
    @Override
    public boolean handleObject(final WDObjet value) {
        return false;
    }

    // ---------------------------------------------------------------
    // Accès au cache (get, remove, rebuild, ranges…)
    // ---------------------------------------------------------------

    /**
     * Retourne l'élément du contrôle à la ligne {@code itm}, ou signale une
     * erreur et retourne {@code null} si l'indice est hors limites.
     */
    @Override
    public Object getRow(final int itm) {
        final int iNbItems = control.getItemCount();
        if (itm < 0 || itm >= iNbItems) {
            if (control.getItemCount() == 0) {
                // Le controle est vide !
                WDErreurManager.raiseError(LocalizedMessages.formatMessageNoArgsB(messages[0])
                                + "\n"
                                + LocalizedMessages.formatMessageWithTwoArgs(messages[2], control.getNom(), String.valueOf(IndexUtils.toExternalIndex(itm))));
            }

            WDErreurManager.raiseError(LocalizedMessages.formatSingleArgMessage(messages[3], control.getNom())
                            + "\n"
                            + LocalizedMessages.formatMessageWithFourArgs(messages[1], "" + IndexUtils.toExternalIndex(itm), control.getNom(), "", String.valueOf(iNbItems)));
            return null;
        }
        return control.getItemAt(itm);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Appelle {@link #onLoad()} puis {@link #afterRefresh()}.
     */
    @Override
    public void rebuild() {
        onLoad();
        afterRefresh();
    }

    @Override
    public void onRangeChanged(int itmF, int itmL) {
    }

    /**
     * Remplit le cache par passes successives jusqu'à la fin de la lecture ou
     * jusqu'à {@link #maxPasses} passes ; double {@link #maxPasses} si les
     * passes ont duré moins de {@code delayMs / 2}. Arrête le rafraîchissement
     * lorsque la lecture est terminée.
     */
    @Override
    protected void fillCache(boolean bInputFocus, boolean bForcer) {
        boolean readFinished = tableInfo.isComplete();
        if (!readFinished) {
            long startTime = System.currentTimeMillis();
            int j = 0;
            while (j <= maxPasses || maxPasses == -1) {
                if (tableInfo.isComplete()) {
                    readFinished = true;
                    break;
                }
                adjustRows(control.getItemCount(), getCurrentRow());
                tableInfo.request(columnInfo, listener, true, 1L, 0L);
                j++;
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime < delayMs / 2) {
                maxPasses *= 2;
            }
        }
        if (readFinished) {
            onStop();
            onIdle();
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Renvoie {@link StorageType#MEMORY}.
     */
    @Override
    public StorageType getStorageType() {
        return StorageType.MEMORY;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Arrête le rafraîchissement et remet à zéro le nombre de lignes lues.
     */
    @Override
    public void clearState() {
        onStop();
        fetchedCount = 0;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Toujours {@code true}.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public boolean canAccess(String itm) throws WDException {
        if (!super.canAccess(itm)) {
            adjustRows(control.getItemCount(), true);
            return false;
        }
        return true;
    }

    @Override
    public boolean canWrite(String itm) {
        if (!super.canWrite(itm)) {
            adjustRows(control.getItemCount(), true);
            return false;
        }
        return true;
    }
}
