/*
 * Complex values with arithmetic and elementary functions, each computed from the real and
 * imaginary parts with java.lang.Math and returned as a new object; only set changes a number in
 * place. divide scales by the larger part of the divisor, pow chooses exact repeated
 * multiplication for real whole exponents and exp(w log this) otherwise, and tan and tanh are
 * built as quotients of the sine and cosine forms.
 */
package com.bribefen.complex;

/**
 *  A complex number re + i im. The arithmetic methods leave both operands unchanged and return a
 *  new number; the functions take principal branches (arg in (-pi, pi]).
**/
public class Complex
        {

    protected double re;
    protected double im;

    /** Zero.**/
    public Complex() { }

    public Complex(double re, double im) { this.re = re; this.im = im; }

    /** Sets both parts.**/
    public void set(double re, double im) { this.re = re; this.im = im; }

    /** Real part.**/
    public double re() { return re; }
    /** Imaginary part.**/
    public double im() { return im; }
    /** Modulus.**/
    public double abs() { return Math.hypot(re, im); }

    public Complex add(Complex w) { return new Complex(re + w.re, im + w.im); }
    public Complex subtract(Complex w) { return new Complex(re - w.re, im - w.im); }
    public Complex multiply(Complex w) { return new Complex(re * w.re - im * w.im, re * w.im + im * w.re); }
    public Complex negate() { return new Complex(-re, -im); }
    public Complex conj() { return new Complex(re, -im); }

    /** Quotient by Smith's method, exact for a real divisor; dividing by 0 gives NaN parts.**/
    public Complex divide(Complex w)
            {
        // Dividing by the part of larger size keeps r within [-1, 1], so no square of the divisor
        // is formed; for 1 / (2 + i), r = 0.5 and d = 2.5, giving 0.4 - 0.2i.
        if (Math.abs(w.re) >= Math.abs(w.im)) {
            double r = w.im / w.re, d = w.re + w.im * r;
            return new Complex((re + im * r) / d, (im - re * r) / d);
            }
        double r = w.re / w.im, d = w.re * r + w.im;
        return new Complex((re * r + im) / d, (im * r - re) / d);
        }

    /**
     * this^w. A real integer w is done by repeated squaring and multiplying, so 2^3 is exactly 8
     * and a real base stays real; any other w is exp(w log this), with 0^w = 0 when re w > 0.
     */
    public Complex pow(Complex w)
            {
        // The range test lets the exponent's size be cast to int without loss; for w = 3 the loop
        // multiplies p by b at n = 3 and by b^2 at n = 1, giving b^3.
        if (w.im == 0 && w.re == Math.rint(w.re) && Math.abs(w.re) <= Integer.MAX_VALUE) {
            Complex p = new Complex(1, 0), b = this;
            for (int n = (int) Math.abs(w.re); n > 0; n /= 2) {
                if (n % 2 == 1) p = p.multiply(b);
                b = b.multiply(b);
                }
            return w.re < 0 ? new Complex(1, 0).divide(p) : p;
            }
        // log of zero has real part minus infinity, so a positive power of zero is returned
        // directly instead.
        if (re == 0 && im == 0 && w.re > 0) return new Complex();
        return w.multiply(log()).exp();
        }

    public Complex exp()
            {
        double m = Math.exp(re);
        return new Complex(m * Math.cos(im), m * Math.sin(im));
        }

    /** Adding 0.0 turns -0.0 into 0.0, so the negative real axis gets arg pi.**/
    public Complex log() { return new Complex(Math.log(abs()), Math.atan2(im + 0.0, re)); }

    /** Root with re >= 0; on the negative real axis it is +i times the root of the modulus.**/
    public Complex sqrt()
            {
        // t is the larger part of the root in size; for z = -4, t = 2 and the result is 2i.
        double t = Math.sqrt((abs() + Math.abs(re)) / 2);
        if (t == 0) return new Complex();
        return re >= 0 ? new Complex(t, im / (2 * t))
                : new Complex(Math.abs(im) / (2 * t), Math.copySign(t, im + 0.0));
        }

    public Complex sin() { return new Complex(Math.sin(re) * Math.cosh(im), Math.cos(re) * Math.sinh(im)); }
    public Complex cos() { return new Complex(Math.cos(re) * Math.cosh(im), -Math.sin(re) * Math.sinh(im)); }
    public Complex tan() { return sin().divide(cos()); }
    public Complex sinh() { return new Complex(Math.sinh(re) * Math.cos(im), Math.cosh(re) * Math.sin(im)); }
    public Complex cosh() { return new Complex(Math.cosh(re) * Math.cos(im), Math.sinh(re) * Math.sin(im)); }
    public Complex tanh() { return sinh().divide(cosh()); }
    }
