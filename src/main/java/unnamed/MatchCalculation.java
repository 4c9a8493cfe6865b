/*
 * Scores two names into a match percentage and turns that percentage into a result sentence. calc
 * records both names in AppConstants and counts weighted letters across the upper-cased names. It
 * then maps the count to a band, subtracts half the combined length, and clamps and stores the
 * percentage. ResultData must run afterwards, because it reads that stored percentage and the
 * names.
 */
package unnamed;

public class MatchCalculation {
	public static String fName, pName;

	/** Constructor for First Name and Partner Name */
	MatchCalculation(String fName, String pName) {

	}

	/**
	 * Any exception, such as a null name reaching toUpperCase, is swallowed: "" is returned and
	 * the percentage keeps its previous value.
	 */
	public static String calc(String name1, String name2) {
		String res = "";
		fName = name1;
		AppConstants.name1= name1;
		pName = name2;
		AppConstants.name2= name2;
		
		try {
			fName = fName.toUpperCase();
			int firstlength = fName.length();

			pName = pName.toUpperCase();
			int secondlength = pName.length();
			int LoveCount = 0;

			int J, K;
			char[] letter1 = fName.toCharArray();
			for (J = 0; J < letter1.length; J++) {
				char ch1 = letter1[J];
				// For the first name, L, O, V and E score 2 and Y and U score 3; O also matches
				// the later test, so each O adds 3 in total.
				if (ch1 == 'L') {
					LoveCount += 2;

				}
				if (ch1 == 'O') {
					LoveCount += 2;
				}
				if (ch1 == 'V') {
					LoveCount += 2;
				}
				if (ch1 == 'E') {
					LoveCount += 2;
				}
				if (ch1 == 'Y') {
					LoveCount += 3;
				}
				if (ch1 == 'O') {
					LoveCount += 1;
				}
				if (ch1 == 'U') {
					LoveCount += 3;
				}

			}
			char[] letter2 = pName.toCharArray();
			// The partner name is scored on L, O, E, Y and U with the same weights as above.
			for (K = 0; K < letter2.length; K++) {

				char ch2 = letter2[K];
				if (ch2 == 'L') {
					LoveCount += 2;

				}
				if (ch2 == 'O') {
					LoveCount += 2;
				}
				if (ch2 == 'E') {
					LoveCount += 2;
				}
				if (ch2 == 'Y') {
					LoveCount += 3;
				}
				if (ch2 == 'O') {
					LoveCount += 1;
				}
				if (ch2 == 'U') {
					LoveCount += 3;
				}
			}

			float amount = 0;

			// Each later test overwrites the earlier one, so the highest threshold passed wins,
			// and the length term uses integer division. For example, "ANNA" and "LEO" give a
			// count of 7 (L 2, E 2, O 3), so amount is 30 - (4+3)/2 = 27.
			if (LoveCount > 0)
				amount = (5 - (firstlength + secondlength) / 2);
			if (LoveCount > 2)
				amount = (10 - (firstlength + secondlength) / 2);
			if (LoveCount > 4)
				amount = (20 - (firstlength + secondlength) / 2);
			if (LoveCount > 6)
				amount = (30 - (firstlength + secondlength) / 2);
			if (LoveCount > 8)
				amount = (40 - (firstlength + secondlength) / 2);
			if (LoveCount > 10)
				amount = (50 - (firstlength + secondlength) / 2);
			if (LoveCount > 12)
				amount = (60 - (firstlength + secondlength) / 2);
			if (LoveCount > 14)
				amount = (70 - (firstlength + secondlength) / 2);
			if (LoveCount > 16)
				amount = (80 - (firstlength + secondlength) / 2);
			if (LoveCount > 18)
				amount = (90 - (firstlength + secondlength) / 2);
			if (LoveCount > 20)
				amount = (100 - (firstlength + secondlength) / 2);
			if (LoveCount > 22)
				amount = (110 - (firstlength + secondlength) / 2);

			// An empty name forces 0 whatever the count. Long names can push the value below zero,
			// and counts over 22 can pass 99, hence the two clamps below.
			if (firstlength == 0 || secondlength == 0) {
				amount = 0;
			}

			if (amount < 0) {
				amount = 0;
			}

			if (amount > 99) {
				amount = 99;
			}
			AppConstants.percentage= (int)amount;
			// String.valueOf on a float keeps the decimal, so the text reads "27.0%", not "27%".
			res = String.valueOf(amount) + "%";
			System.out.println(res);
			
			} catch (Exception e) {
		
		}
		return res;
	}
	
	
	/**
	 * Bands of 20 pick the text pair. Since calc keeps percentage within 0..99, exactly one branch
	 * always runs.
	 */
	static public void ResultData()
	{
		
		
		if(AppConstants.percentage<=20)
		
		{
			
			// For example, a percentage of 27 falls in the second band, giving results_array1[1] +
			// "ANNA and LEO" + results_array2[1].
			AppConstants.matchResult= AppConstants.results_array1[0]+AppConstants.name1+" and "+AppConstants.name2+AppConstants.results_array2[0];
		}
		else if(AppConstants.percentage>20 && AppConstants.percentage<=40)
		{
			
			AppConstants.matchResult= AppConstants.results_array1[1]+AppConstants.name1+" and "+AppConstants.name2+AppConstants.results_array2[1];
			
		}
		else if(AppConstants.percentage> 40 && AppConstants.percentage<=60)
		{
			
			AppConstants.matchResult= AppConstants.results_array1[2]+AppConstants.name1+" and "+AppConstants.name2+AppConstants.results_array2[2];
			
			
		}
		else if(AppConstants.percentage>60 && AppConstants.percentage<=80)
		{
			
			AppConstants.matchResult= AppConstants.results_array1[3]+AppConstants.name1+" and "+AppConstants.name2+AppConstants.results_array2[3];

			
		}
		else if(AppConstants.percentage>80 && AppConstants.percentage<=100)
		{
			
			AppConstants.matchResult= AppConstants.results_array1[4]+AppConstants.name1+" and "+AppConstants.name2+AppConstants.results_array2[4];
				
		}
		System.out.println(AppConstants.matchResult+" ************* ");
		
	}
}
