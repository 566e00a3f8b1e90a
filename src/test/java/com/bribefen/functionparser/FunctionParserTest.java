/*
 * Checks a complex formula parser: parse reports whether text is a valid formula in z, and
 * evalFunc evaluates the last successful parse at a point. The helpers ev and eq parse, evaluate
 * and compare both parts within 1e-12.
 */
package com.bribefen.functionparser;

import static org.junit.jupiter.api.Assertions.*;

import com.bribefen.complex.Complex;
import org.junit.jupiter.api.Test;

class FunctionParserTest {

    static Complex ev(String f, double x, double y) {
        FunctionParser p = new FunctionParser();
        assertTrue(p.parse(f), f);
        return p.evalFunc(new Complex(x, y));
    }

    static void eq(String f, double x, double y, double re, double im) {
        Complex w = ev(f, x, y);
        assertEquals(re, w.re(), 1e-12, f);
        assertEquals(im, w.im(), 1e-12, f);
    }

    @Test
    void values() {
        // With z = 1+2i, (1+2i)^2 = 1 + 4i - 4 = -3+4i.
        eq("z^2", 1, 2, -3, 4);
        eq("1/z", 1, 1, 0.5, -0.5);
        eq("sin(z)", 1, 1, Math.sin(1) * Math.cosh(1), Math.cos(1) * Math.sinh(1));
        eq("cos(z)", 1, 1, Math.cos(1) * Math.cosh(1), -Math.sin(1) * Math.sinh(1));
        eq("exp(i*pi)", 0, 0, -1, 0);
        eq("ln(e) + log(-1)", 0, 0, 1, Math.PI);
        eq("sqrt(-4) + sqrt(z)", 3, 4, 2, 3);
        // With z = 3+4i: conj gives 3-4i, abs gives 5, re*im gives 12, so the sum is 20-4i.
        eq("conj(z) + abs(z) + re(z)*im(z)", 3, 4, 20, -4);
        eq("z^0.5", -4, 0, 0, 2);
        eq("z^-1 + 0^0.5", 2, 0, .5, 0);
    }

    @Test
    void integerPowersAreExact() {
        // Exact equality, with no tolerance, requires z^2 to equal z*z bit for bit and to leave an
        // imaginary part of exactly 0 for a negative real base.
        Complex w = ev("2^3 + z^2", -1.1, 0);
        assertEquals(8 + 1.1 * 1.1, w.re());
        assertEquals(0.0, w.im());
    }

    @Test
    void precedence() {
        // Unary minus binds looser than ^, giving -(3^2) = -9, and ^ is right-associative: 2^(3^2)
        // = 512, not 64.
        eq("-z^2", 3, 0, -9, 0);
        eq("2^3^2", 0, 0, 512, 0);
        // Division is left-associative: 8/2/2 = 2, so 1 + 6 - 2 = 5.
        eq("1 + 2*3 - 8/2/2", 0, 0, 5, 0);
        eq("(1+2)*+3 - -1", 0, 0, 10, 0);
    }

    @Test
    void resultsAreFresh() {
        FunctionParser p = new FunctionParser();
        Complex z = new Complex(1, 2);
        assertTrue(p.parse("z"));
        assertNotSame(z, p.evalFunc(z));
        assertTrue(p.parse("i"));
        assertNotSame(p.evalFunc(z), p.evalFunc(z));
    }

    @Test
    void divisionByZeroGivesNoException() {
        assertFalse(Double.isFinite(ev("1/z", 0, 0).re()));
    }

    @Test
    void noFormula() {
        FunctionParser p = new FunctionParser();
        for (String f : new String[] {"", "  ", "(z", "z)", "foo(z)", "Z", "z+", "*z", "2 3", "2z",
                "sin z", "sin", "1.2.3", ".", "1e5"}) {
            // Parsing a valid formula first means each failed parse must clear it; afterwards
            // evalFunc returns NaN.
            assertTrue(p.parse("z"));
            assertFalse(p.parse(f), f);
            assertTrue(Double.isNaN(p.evalFunc(new Complex()).re()));
        }
    }
}
