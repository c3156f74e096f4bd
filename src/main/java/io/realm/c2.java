/*
 * Declares getters for a title, two boxed floats and a boxed count.
 */
package io.realm;

public interface c2 {

    public String getTitle();
    public Float getAverage();
    public Float getScore();
    public Integer getCount();

}
