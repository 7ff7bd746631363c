package org.lanravio.http.frame.packet;

/**
 * The "page" part of an answer: {"Index":1,"Size":20,"Rows":N}. Rows is the total row count.
 */
public class Page {
    private int Rows;
    private int Size;
    private int Index;

    public int getRows() {
        return Rows;
    }
}
