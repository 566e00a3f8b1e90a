/*
 * Checks that NumberLabel puts its pre-text before a fixed-point decimal rounded to the set number
 * of fraction digits, with no grouping separators and no exponent.
 */
package com.bribefen.numberlabel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import org.junit.jupiter.api.Test;

class NumberLabelTest {

    @Test
    void showsPlainRoundedDecimalsAfterThePreText() {
        Locale old = Locale.getDefault();
        // Under the German locale "12345.679" would normally use a comma, so the expected text
        // shows the label ignores the default locale; finally restores it for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            NumberLabel l = new NumberLabel();
            l.setPreText("Flux=");
            l.setMaximumFractionDigits(3);
            l.setDoubleText(12345.67891);
            assertEquals("Flux=12345.679", l.getText());
            l.setDoubleText(-1e-12);
            // -1e-12 rounds to zero at three digits and is shown as "0", with no minus sign.
            assertEquals("Flux=0", l.getText());
            l.setDoubleText(2e20);
            assertEquals("Flux=200000000000000000000", l.getText());
        } finally {
            Locale.setDefault(old);
        }
    }
}
