package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.Converter;
import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.date.DateUtils;
import fr.pcsoft.wdjava.core.text.StringHelper;

import java.util.Date;

/**
 * Formatage d'une date en durée relative par rapport à maintenant.
 */
public class RelativeDateFormatter {
	/**
	 * Constante pour identifier le masque pour l'affichage d'un jour dans le futur
	 */
	private final static int MASK_ONE_DAY_FUTURE = 15;
	/**
	 * Constante pour identifier le masque pour l'affichage d'un jour dans le passé
	 */
	private final static int MASK_ONE_DAY_PAST = 7;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques heures dans le futur
	 */
	private final static int MASK_HOURS_FUTURE = 14;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques heures dans le passé
	 */
	private final static int MASK_HOURS_PAST = 8;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques jours dans le futur
	 */
	private final static int MASK_DAYS_FUTURE = 16;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques jours dans le passé
	 */
	private final static int MASK_DAYS_PAST = 6;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une semaine dans le futur
	 */
	private final static int MASK_WEEK_FUTURE = 17;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une semaine dans le passé
	 */
	private final static int MASK_WEEK_PAST = 5;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques semaines dans le futur
	 */
	private final static int MASK_WEEKS_FUTURE = 18;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques semaines dans le passé
	 */
	private final static int MASK_WEEKS_PAST = 4;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une minute dans le futur
	 */
	private final static int MASK_ONE_MINUTE_FUTURE = 13;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une minute dans le passé
	 */
	private final static int MASK_ONE_MINUTE_PAST = 9;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une seconde dans le futur
	 */
	private final static int MASK_ONE_SECOND_FUTURE =  12;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une seconde dans le passé
	 */
	private final static int MASK_ONE_SECOND_PAST = 10;
	/**
	 * Constante pour identifier le masque pour l'affichage d'un mois dans le futur
	 */
	private final static int MASK_MONTH_FUTURE = 19;
	/**
	 * Constante pour identifier le masque pour l'affichage d'un mois dans le passé
	 */
	private final static int MASK_MONTH_PAST = 3;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques mois dans le futur
	 */
	private final static int MASK_MONTHS_FUTURE = 20;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques mois dans le passé
	 */
	private final static int MASK_MONTHS_PAST = 2;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une année dans le futur
	 */
	private final static int MASK_YEAR_FUTURE =  21;
	/**
	 * Constante pour identifier le masque pour l'affichage d'une année dans le passé
	 */
	private final static int MASK_YEAR_PAST = 1;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques années dans le futur
	 */
	private final static int MASK_YEARS_FUTURE = 22;
	/**
	 * Constante pour identifier le masque pour l'affichage de quelques années dans le passé
	 */
	private final static int MASK_YEARS_PAST = 0;
	/**
	 * Constante pour identifier le masque pour l'affichage de maintenant
	 */
	private final static int MASK_NOW= 11;
	/**
	 * Constante pour identifier le masque pour l'affichage de la même heure
	 */
	private final static int MASK_SAME_TIME= 23;

	// Repères recherchés dans le masque de durée relative
	private final static String TOKEN_HOURS_MARK = decodeChars(toDecodeChars(""));

	private final static String TOKEN_WEEKS_MARK = decodeChars(toDecodeChars(""));

	private final static String TOKEN_MONTHS_MARK = decodeChars(toDecodeChars(""));

	private final static String TOKEN_PRIMARY = decodeChars(toDecodeChars(""));

	private final static String TOKEN_QUATERNARY = decodeChars(toDecodeChars(""));

	private final static String TOKEN_TRAILING = decodeChars(toDecodeChars(""));

	private final static String TOKEN_LEADING = decodeChars(toDecodeChars(""));

	private final static String TOKEN_SECONDARY = decodeChars(toDecodeChars(""));

	private final static String TOKEN_TERTIARY = decodeChars(toDecodeChars(""));

	/**
	 * Les textes utilisés lors du formatage d'une date relative.
	 */
	private final static String[] templates = new String[]{
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
		decodeChars(toDecodeChars("")),
	};

	/**
	 * Le nombre d'année après l'application du formattage
	 */
	private int yearSpan = 0;

	/**
	 * Le nombre de mois après l'application du formattage
	 */
	private int monthSpan = 0;

	/**
	 * Le nombre de semaine après l'application du formattage
	 */
	private int weekSpan = 0;

	/**
	 * Le nombre de jour après l'application du formattage
	 */
	private int daySpan = 0;

	/**
	 * Le nombre d'heures après l'application du formattage
	 */
	private long hourSpan = 0;

	/**
	 * Le nombre de minutes après l'application du formattage
	 */
	private long minuteSpan = 0;

	/**
	 * Le nombre de secondes après l'application du formattage
	 */
	private long secondSpan = 0;

	/**
	 * Indique si la quantité principale du masque est au pluriel
	 */
	private boolean plural = true;

	/**
	 * Indique si la date que l'on doit formatter ce situe dans dans les dates passées ou futures par rapport à "maintenant"
	 */
	private boolean past = false;

	/**
	 * La date actuelle.
	 */
	private WDDateHeure now = null;

	/**
	 * La date à convertir au format relatif
	 */
	private WDDateHeure target = null;

	/**
	 * L'objet WDDuree contenant la différence entre la date actuelle et la date ciblée.
	 */
	private WDDuree duration = null;

	/**
	 * Le constructeur.<br>
	 */
	public RelativeDateFormatter() {
		super();
	}

	/**
	 * Permet d'appliquer les remplacements nécessaires.
	 *
	 * @param maskTemplate
	 *            a chaine définissant le masque ( dans le langage du terminal ) sur lequel se baser pour le formattage.
	 * @return la chaine correctement formatté.
	 */
	private final String formatTemplate(String maskTemplate) {
		if( maskTemplate.indexOf(TOKEN_LEADING) >= 0 || maskTemplate.indexOf(TOKEN_TRAILING) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_LEADING, templates[4]);
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_TRAILING, templates[4]);

			if( maskTemplate.indexOf(TOKEN_PRIMARY) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_PRIMARY, templates[0]);
				// On recalcule les différents éléments
				applyYearSpan();
			}
			plural = yearSpan >= 2;
		}
		else if( maskTemplate.indexOf(TOKEN_PRIMARY) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_PRIMARY, templates[0]);

			if( maskTemplate.indexOf(TOKEN_SECONDARY) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_SECONDARY, templates[1]);
				// On recalcule les différents éléments
				applyMonthSpan();
			}

			plural = monthSpan >= 2;
		}
		else if( maskTemplate.indexOf(TOKEN_SECONDARY) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_SECONDARY, templates[1]);

			if( maskTemplate.indexOf(TOKEN_TERTIARY) >= 0 || maskTemplate.indexOf(TOKEN_QUATERNARY) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_TERTIARY, templates[6]);
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_QUATERNARY, templates[6]);

				splitDaysIntoWeeks();
			}

			plural = weekSpan >= 2;
		}
		else if( maskTemplate.indexOf(TOKEN_TERTIARY) >= 0 || maskTemplate.indexOf(TOKEN_QUATERNARY) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_TERTIARY, templates[6]);
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_QUATERNARY, templates[6]);

			if( maskTemplate.indexOf(TOKEN_MONTHS_MARK) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_MONTHS_MARK, templates[2]);
			}

			loadHoursFromDuration();

			plural = daySpan >= 2;
		}
		else if( maskTemplate.indexOf(TOKEN_MONTHS_MARK) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_MONTHS_MARK, templates[2]);

			if( maskTemplate.indexOf(TOKEN_HOURS_MARK) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_HOURS_MARK, templates[3]);
			}

			loadHoursAndMinutes();

			plural = hourSpan >= 2;
		}
		else if( maskTemplate.indexOf(TOKEN_HOURS_MARK) >= 0 ) {
			maskTemplate = StringHelper.replace(maskTemplate, TOKEN_HOURS_MARK, templates[3]);

			if( maskTemplate.indexOf(TOKEN_WEEKS_MARK) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_WEEKS_MARK, templates[5]);
			}

			loadDurationFields();

			plural = minuteSpan >= 2;
		}
		else {
			if( maskTemplate.indexOf(TOKEN_WEEKS_MARK) >= 0 ) {
				maskTemplate = StringHelper.replace(maskTemplate, TOKEN_WEEKS_MARK, templates[5]);
			}

			loadDurationFields();

			plural = secondSpan >= 2;
		}
		return maskTemplate;
	}

	/**
	 * Permet de répartir les jours entre les semaines (multiple de 7 jours) et le surplus des jours.
	 */
	private final void splitDaysIntoWeeks() {
		final int days = this.daySpan;
		this.resetFields();
		this.weekSpan = days / 7;
		this.daySpan = days - (this.weekSpan * 7);
	}

	/**
	 * Permet de réinitialiser les différents champs contenant les quantités de mois, semaines, heures...
	 */
	private final void resetFields() {
		this.yearSpan = 0;
		this.monthSpan = 0;
		this.weekSpan = 0;
		this.daySpan = 0;
		this.hourSpan = 0;
		this.minuteSpan = 0;
		this.secondSpan = 0;
	}

	/**
	 * Permet de charger les différents champs qui composent la durée entre les 2 dates à partir du WDDuree.
	 */
	private final void loadDurationFields() {
		this.resetFields();
		this.minuteSpan = (Math.abs(duration.getDays()) * 24 + Math.abs(duration.getHours())) * 60 + Math.abs(duration.getMinutes());
		this.secondSpan = Math.abs(duration.getSeconds());
	}

	/**
	 * Application de la différence d'année entre les dates au format.<br>
	 * Si l'écart en années est nul, les jours restants sont répartis en semaines et jours.
	 */
	private final void applyYearSpan() {
		final int years = this.yearSpan;
		this.resetFields();
		this.yearSpan = years;

		int daysDiff = this.computeYearSpanDays();

		if( this.yearSpan == 0 ) {
			this.weekSpan = daysDiff / 7;
			this.daySpan = daysDiff - (weekSpan * 7);
		}
	}

	/**
	 * Application de la différence de mois entre les dates au format.<br>
	 * On traduira la différence en nombre de semaine et jour entre les dates.
	 */
	private final void applyMonthSpan() {
		this.resetFields();
		final int daysSpan = this.computeDaysBetweenMonths();
		this.weekSpan = daysSpan / 7;
		this.daySpan = daysSpan - (this.weekSpan * 7);
	}

	/**
	 * Permet de conserver les jours et de charger les heures à partir du WDDuree.
	 */
	private final void loadHoursFromDuration() {
		final int days = this.daySpan;
		this.resetFields();
		this.daySpan = days;

		this.hourSpan = Math.abs(duration.getHours());
	}

	/**
	 * Calcul de la différence de jour en comparant les dates au format "MOIS ANNEE".
	 * 
	 * @return le nombre de jours.
	 */
	private final int computeDaysBetweenMonths() {
		// Recherche du nombre de mois
		final int monthsDiff = Math.abs(((this.now.getMonth() + (this.now.getYear() * 12)) //
						- (this.target.getMonth() + (this.target.getYear() * 12))));

		int days = 0;
		if( monthsDiff == 0 ) {
			this.monthSpan = monthsDiff;
			days = Math.abs(this.now.getDay() - this.target.getDay());
		}
		else {
			// mois
			this.monthSpan = monthsDiff - 1;

			if( this.past ) {
				// passé.
				if( this.now.getDay() < this.target.getDay() ) {
					days = Math.abs(this.target.getDay()
							- DateUtils.newLastOfMonth(this.target.getYear(), this.target.getMonth())
									.getDay())
							+ now.getDay();
				}
				else if( this.target.getDay() == this.now.getDay() ) {
					this.monthSpan++;
					days = 0;
				}
				else {
					this.monthSpan++;
					days = Math.abs(this.target.getDay() - this.now.getDay());
				}
			}
			else {
				// futur.
				if( this.now.getDay() > this.target.getDay() ) {
					days = Math.abs(this.now.getDay()
							- DateUtils.newLastOfMonth(this.now.getYear(), this.now.getMonth())
									.getDay())
							+ this.target.getDay();
				}
				else if( this.now.getDay() == this.target.getDay() ) {
					this.monthSpan++;
					days = 0;
				}
				else {
					this.monthSpan++;
					days = Math.abs(this.target.getDay() - this.now.getDay());
				}
			}
		}
		return days;
	}

	/**
	 * Calcul de la différence d'années et de mois, puis de jours si l'écart en années est nul.
	 *
	 * @return le nombre de jours de différence.
	 */
	private final int computeYearSpanDays() {
		int days = 0;
		int yearDiff = this.yearSpan;
		this.resetFields();
		if( yearDiff == 0 ) {
			this.yearSpan = 0;
			days = this.computeDaysBetweenMonths();
		}
		else {
			if( this.past ) {
				// passé.
				if( (this.target.getMonth() == this.now.getMonth() && this.target.getDay() <= this.now.getDay())
						|| this.target.getMonth() < this.now.getMonth() ) {
					this.yearSpan = yearDiff;
					this.monthSpan = Math.abs(this.target.getMonth() - this.now.getMonth());
				}
				else {
					this.yearSpan = --yearDiff;
					if( this.yearSpan == 0 ) {
						days = this.computeDaysBetweenMonths();
					}
					else {
						this.monthSpan = ((12 - this.target.getMonth()) + 1) + Math.abs(1 - this.now.getMonth());
					}
				}
			}
			else {
				// futur.
				if( (this.target.getMonth() == this.now.getMonth() && this.target.getDay() >= this.now.getDay())
						|| this.target.getMonth() > this.now.getMonth() ) {
					this.yearSpan = yearDiff;
					this.monthSpan = Math.abs(this.target.getMonth() - this.now.getMonth());
				}
				else {
					this.yearSpan = --yearDiff;
					if( this.yearSpan == 0 ) {
						days = this.computeDaysBetweenMonths();
					}
					else {
						this.monthSpan = this.target.getMonth() + Math.abs(this.now.getMonth() - 12);
					}
				}
			}
		}
		return days;
	}

	/**
	 * Mise en place et formattage du masque associé à la durée ciblé.
	 *
	 * @return le masque correctement formatté et prêt à l'emploi.
	 */
	private final String selectAndFormatMask() {
		// Sélection du masque
		int maskType = MASK_YEARS_PAST;
		if( this.daySpan == 1 ) {
			maskType = this.past ? MASK_ONE_DAY_PAST : MASK_ONE_DAY_FUTURE;
		}
		else if( this.secondSpan == 0 ) {
			maskType = MASK_NOW;	// maintenant (aujourd'hui)
		}
		else if( this.secondSpan < 60 ) {
			// Affichage de la durée uniquement en secondes
			maskType = this.past ? MASK_ONE_SECOND_PAST : MASK_ONE_SECOND_FUTURE;
		}
		else if( this.minuteSpan < 60 ) {
			// Affichage de la durée uniquement en minutes
			maskType = this.past ? MASK_ONE_MINUTE_PAST : MASK_ONE_MINUTE_FUTURE;
		}
		else if( this.hourSpan < 24 ) {
			// Affichage de la durée uniquement en heures
			maskType = this.past ? MASK_HOURS_PAST : MASK_HOURS_FUTURE;
		}// quelques jours
		else if( this.daySpan > 1 && this.weekSpan == 0 ) {
			maskType = this.past ? MASK_DAYS_PAST : MASK_DAYS_FUTURE;
		}// un semaine
		else if( this.weekSpan == 1 ) {
			maskType = this.past ? MASK_WEEK_PAST : MASK_WEEK_FUTURE;
		}// quelques semaines
		else if( this.weekSpan > 1 && this.monthSpan == 0 ) {
			maskType = this.past ? MASK_WEEKS_PAST : MASK_WEEKS_FUTURE;
		}// 1 MOIS en plus
		else if( this.monthSpan == 1 ) {
			maskType = this.past ? MASK_MONTH_PAST : MASK_MONTH_FUTURE;
		}// quelques MOIS en plus
		else if( this.monthSpan > 1 && this.yearSpan == 0 ) {
			maskType = this.past ? MASK_MONTHS_PAST : MASK_MONTHS_FUTURE;
		}// 1 annee en plus
		else if( this.yearSpan == 1 ) {
			maskType = this.past ? MASK_YEAR_PAST : MASK_YEAR_FUTURE;
		}// quelques années
		else {
			maskType = this.past ? MASK_YEARS_PAST : MASK_YEARS_FUTURE;
		}

		return this.getMaskLabel(maskType);
	}

	/**
	 * Permet de charger les informations d'heures et des minutes à partir du WDDuree.
	 */
	private final void loadHoursAndMinutes() {
		this.resetFields();
		this.hourSpan = Math.abs(duration.getHours())
				+ Math.abs(duration.getDays()) * 24;
		this.minuteSpan = Math.abs(duration.getMinutes());
	}

	/**
	 * Permet de décoder une chaîne préparée par toDecodeChars.
	 * @see #toDecodeChars(String)
	 */
	private static String decodeChars(char[] chars) {
		int i = 0 ;
		for(int nb=chars.length;nb>i;i++) {
			char k = 0;
			switch(i%5) {
				case 0:
					k = 17;
					break;
				case 1:
					k = 75;
					break;
				case 2:
					k = 53;
					break;
				case 3:
					k = 36;
					break;
				default:
					k = 14;
					break;
			}
			chars[i] ^= k;
		}
		return new String(chars).intern();
	}

	/**
	 * Convertit la chaîne en caractères à décoder ; une chaîne d'un caractère voit ce caractère modifié.
	 */
	private static char[] toDecodeChars(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 14;
		}
		return chars;
	}

	/**
	 * Permet de récupérer le masque de l'analyse à utiliser en fonction du type de masque souhaité.
	 * 
	 * @param maskType
	 *            est le type du masque relatif ( passé ou futur )
	 * @return le masque correct.
	 */
	public String getMaskLabel(final int maskType) {
		final String customMask = WDProjet.getInstance().getFormatMasqueDureeRelative(maskType);
		if( customMask != null ) {
			return customMask;
		}
		return LocalizedMessages.formatBundleCNoArgs(RelativeDateFormatter.templates[9] + maskType);
	}

	/**
	 * Permet d'effectuer le formatage en fonction de la valeur relative.
	 *
	 * @param a_sValue
	 *            est la valeur texte à analyser.
	 * @return le texte correct.
	 */
	public final String format(final String a_sValue) {
		// la valeur d'origine qui ne sera PAS perdue !
		String s = a_sValue;

		// appliquer le format si la valeur est une date valide
		if( this.target == null ) {
			this.target = new WDDateHeure(s);
		}
		else {
			this.target.setValeur(s);
		}

		if( this.target.isValid() ) {
			if( this.now == null ) {
				this.now = new WDDateHeure();
			}
			else {
				this.now.setValeur(CoreUtils.dateTimeToString(new Date()));
			}

			this.past = this.now.compareWith(this.target) > 0;

			this.yearSpan = Math.abs(this.now.getYear() - this.target.getYear());

			final int dayTarget = this.target.getDayNumber();
			final int dayNow = this.now.getDayNumber();
			this.daySpan = Math.abs(dayTarget - dayNow);

			// Même jour et valeur courte : on retourne juste le masque de l'heure.
			if( this.daySpan == 0 && a_sValue.length() <= 8 ) {
				return this.getMaskLabel(MASK_SAME_TIME);
			}

			this.monthSpan = Math.abs(((this.now.getMonth() + (this.now.getYear() * 12)) //
							- (this.target.getMonth() + (this.target.getYear() * 12))));

			// La semaine (n° de jours jusqu'au 1er jour de la semaine)
			final int firstDayTarget = this.target.getDayOfWeek();
			final int firstDayNow = this.now.getDayOfWeek();
			this.weekSpan = Math.abs(
					((firstDayTarget != 1) ? dayTarget - (firstDayTarget - 1) : dayTarget) - //
					((firstDayNow != 1) ? dayNow - (firstDayNow - 1) : dayNow) //
			) / 7;

			// La durée dans un WDDuree
			duration = Converter.toDuration(DateUtils.getDurationString(this.target, this.now), templates[7]);

			// recherche des heures et minutes et secondes.
			this.secondSpan = Math.abs(duration.getDuree()) / 1000;
			this.minuteSpan = this.secondSpan / 60;
			this.hourSpan = this.minuteSpan / 60;

			final String maskToUse = this.selectAndFormatMask();

			if( !StringHelper.isEmpty(maskToUse) ) {
				// création de la chaine source avec les masques prédéfinis.
				s = this.formatTemplate(maskToUse);

				if( s.indexOf(templates[8]) > 0 ) {
					// Gestion du pluriel
					s = StringHelper.replace(s, templates[8], this.plural ? "" : "");
				}

				s = StringHelper.format(s, new String[] {
					String.valueOf(this.yearSpan),
					String.valueOf(this.monthSpan),
					String.valueOf(this.weekSpan),
					String.valueOf(this.daySpan),
					String.valueOf(this.hourSpan),
					String.valueOf(this.minuteSpan),
					String.valueOf(this.secondSpan)
				});
			}
		}
		return s;
	}
}
