/*
 * A recursive-descent reader turns the text into a tree of lambdas, one per operator, constant,
 * variable or function call, each evaluating its children and combining them with Complex methods.
 * parse stores the finished tree only after the whole text is consumed, and evalFunc walks it for
 * a given z. Any text outside the grammar ends in an exception inside Reader that parse turns into
 * false.
 */
package com.bribefen.functionparser;

import com.bribefen.complex.Complex;

import java.util.function.BinaryOperator;
import java.util.function.UnaryOperator;

/**
 *  Reads a formula in z and evaluates it over the complex numbers. Grammar, loosest first:
 *  sum = product {(+|-) product}; product = unary {(*|/) unary}; unary = (-|+) unary | power;
 *  power = primary [^ unary] (right-associative, so -z^2 = -(z^2)); primary = number | z | i |
 *  pi | e | name(sum) | (sum). parse builds an immutable tree and evalFunc allocates its results,
 *  so several threads may evaluate one parser at once.
**/
public class FunctionParser
        {

    /** A node of the parsed tree; eval returns a new Complex.**/
    private interface Node { Complex eval(Complex z); }

    /** Thrown while parsing text that is no formula.**/
    private static class NoFormula extends RuntimeException { }

    /** Parsed tree, or null when the last parse failed. Volatile as other threads evaluate it.**/
    private volatile Node func;

    /**
     * Reads formula; returns false, leaving no function, when it is no formula. Never throws.
     */
    public boolean parse(String formula)
            {
        func = null;
        try {
            Reader r = new Reader(formula);
            Node n = r.sum();
            // Leftover text rejects the formula, as in z) or 2z, where no operator joins the
            // parts.
            if (r.peek() != 0) throw new NoFormula();
            func = n;
            return true;
            }
        catch (RuntimeException e) { return false; }
        }

    /** Value of the function at z, a new Complex; NaN, NaN when there is no function.**/
    public Complex evalFunc(Complex z)
            {
        // Read once into a local, so a parse running in another thread cannot null the field
        // between the test and the call.
        Node n = func;
        return n == null ? new Complex(Double.NaN, Double.NaN) : n.eval(z);
        }

    /**
     * Both children are evaluated on every call, left first.
     */
    private static Node bin(Node a, Node b, BinaryOperator<Complex> op) { return z -> op.apply(a.eval(z), b.eval(z)); }

    /**
     * A fresh Complex per call, since set could change a shared one.
     */
    private static Node constant(double re, double im) { return z -> new Complex(re, im); }

    /** The function of that name, or null.**/
    private static UnaryOperator<Complex> function(String name)
            {
        return switch (name) {
            case "sin" -> Complex::sin;
            case "cos" -> Complex::cos;
            case "tan" -> Complex::tan;
            case "sinh" -> Complex::sinh;
            case "cosh" -> Complex::cosh;
            case "tanh" -> Complex::tanh;
            case "exp" -> Complex::exp;
            case "log", "ln" -> Complex::log;
            case "sqrt" -> Complex::sqrt;
            case "conj" -> Complex::conj;
            // These three return real values as complex numbers with zero imaginary part.
            case "abs" -> w -> new Complex(w.abs(), 0);
            case "re" -> w -> new Complex(w.re(), 0);
            case "im" -> w -> new Complex(w.im(), 0);
            default -> null;
            };
        }

    /** Recursive-descent reader of one formula, one method per grammar rule.**/
    private static class Reader
            {
        private final String s;
        private int pos;

        Reader(String s) { this.s = s; }

        /** Next non-blank character, 0 at the end.**/
        char peek()
                {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
            return pos < s.length() ? s.charAt(pos) : 0;
            }

        boolean eat(char c)
                {
            if (peek() != c) return false;
            pos++;
            return true;
            }

        Node sum()
                {
            Node a = product();
            while (true) {
                // Looping builds left-nested nodes, so 1-2-3 is (1-2)-3.
                if (eat('+')) a = bin(a, product(), Complex::add);
                else if (eat('-')) a = bin(a, product(), Complex::subtract);
                else return a;
                }
            }

        Node product()
                {
            Node a = unary();
            while (true) {
                if (eat('*')) a = bin(a, unary(), Complex::multiply);
                else if (eat('/')) a = bin(a, unary(), Complex::divide);
                else return a;
                }
            }

        Node unary()
                {
            // Signs nest, so --z is z and -+z is -z.
            if (eat('+')) return unary();
            if (!eat('-')) return power();
            Node a = unary();
            return z -> a.eval(z).negate();
            }

        Node power()
                {
            Node a = primary();
            // The exponent is read as unary, which reaches power again, so 2^3^2 is 2^9 and 2^-1
            // is allowed.
            return eat('^') ? bin(a, unary(), Complex::pow) : a;
            }

        /** (sum), as after a function name.**/
        Node group()
                {
            if (!eat('(')) throw new NoFormula();
            Node a = sum();
            if (!eat(')')) throw new NoFormula();
            return a;
            }

        Node primary()
                {
            char c = peek();
            // peek has already skipped blanks, so start is the first character of the token.
            int start = pos;
            if (c == '(') return group();
            // Only digits and points form a number, so 1e3 stops after the 1 and fails as leftover
            // text.
            if (Character.isDigit(c) || c == '.') {
                while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
                // "." or "1.2.3" makes parseDouble throw, so parse returns false.
                return constant(Double.parseDouble(s.substring(start, pos)), 0);
                }
            while (pos < s.length() && Character.isLetter(s.charAt(pos))) pos++;
            // The name is empty when the token starts with no letter, as with *; the lookup then
            // fails and throws.
            String name = s.substring(start, pos);
            switch (name) {
                // Copies z so the result is never the caller's object.
                case "z": return z -> new Complex(z.re(), z.im());
                case "i": return constant(0, 1);
                case "pi": return constant(Math.PI, 0);
                case "e": return constant(Math.E, 0);
                }
            UnaryOperator<Complex> f = function(name);
            if (f == null) throw new NoFormula();
            // A function needs its argument in parentheses, so sin z fails.
            Node a = group();
            return z -> f.apply(a.eval(z));
            }
        }
    }
