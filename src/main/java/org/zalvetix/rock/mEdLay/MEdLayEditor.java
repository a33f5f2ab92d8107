/*
 * Empty interface; implementers gain no methods through it.
 */
package org.zalvetix.rock.mEdLay;

public interface MEdLayEditor
{
}
