/*
 * Checks MatchCalculation.calc, which returns the match as a one-decimal percentage string and
 * keeps the whole percentage and both names in AppConstants, and ResultData, which builds
 * matchResult from those stored values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatchCalculationTest
{
    @Test
    public void lettersWeighAndTheNamesLengthLowersTheBand()
    {
        // E 2 + O 3 = 5: the band over 4 gives 20, less (4 + 3) / 2 = 3.
        assertEquals("17.0%", MatchCalculation.calc("anne", "tom"));
        assertEquals(17, AppConstants.percentage);
        assertEquals("anne", AppConstants.name1);
        assertEquals("tom", AppConstants.name2);
        // L 2 + Y 3 + U 3 = 8: the band over 6 gives 30, less 1.
        assertEquals("29.0%", MatchCalculation.calc("LY", "U"));
    }

    @Test
    public void vCountsOnlyInTheFirstName()
    {
        assertEquals("4.0%", MatchCalculation.calc("V", "A"));
        // V adds 4 in the first name and nothing in the second.
        assertEquals("0.0%", MatchCalculation.calc("A", "V"));
    }

    @Test
    public void theResultIsClampedToZeroToNinetyNine()
    {
        assertEquals("99.0%", MatchCalculation.calc("YYYYYYYY", "U"));
        // The first result would exceed 99 and the second would drop below 0, so both are held at
        // the ends.
        assertEquals("0.0%", MatchCalculation.calc("L", "XXXXXXXXXXXXXXX"));
    }

    @Test
    public void anEmptyNameGivesZeroAndANullNameKeepsTheLastPercentage()
    {
        assertEquals("0.0%", MatchCalculation.calc("", "LOVE"));
        MatchCalculation.calc("anne", "tom");
        // A null name returns an empty string and leaves the stored percentage at 17 from the call
        // before.
        assertEquals("", MatchCalculation.calc(null, "tom"));
        assertEquals(17, AppConstants.percentage);
    }

    @Test
    public void resultDataPicksTheTextOfTheTwentyPointBand()
    {
        AppConstants.name1 = "Ann";
        AppConstants.name2 = "Tom";
        int[] percentages = {20, 21, 40, 41, 60, 61, 80, 81};
        // Each text covers a twenty-point band that includes its top value: 20 picks text 0, 21
        // through 40 pick text 1, and 81 picks text 4.
        int[] texts = {0, 1, 1, 2, 2, 3, 3, 4};
        for (int i = 0; i < percentages.length; i++) {
            AppConstants.percentage = percentages[i];
            MatchCalculation.ResultData();
            String expected = AppConstants.results_array1[texts[i]] + "Ann and Tom" + AppConstants.results_array2[texts[i]];
            assertEquals("at " + percentages[i], expected, AppConstants.matchResult);
        }
    }
}
