/*
 * Mutable holder for three ints; the constructor takes them in the order second, third, first.
 */
package com.galvevia.cleanexpert;

public class IntTriple {
    public int firstInt;
    public int secondInt;
    public int thirdInt;

    public IntTriple(int secondInt, int thirdInt, int firstInt) {
        this.thirdInt = thirdInt;
        this.secondInt = secondInt;
        this.firstInt = firstInt;
    }
}
