/*
 * Declares a nested callback interface with one no-argument, no-result method.
 */
package com.valtetor.conveniencemedical.listen;

public class Listen {
    public   interface  functionListen {
        void onClick();
    }
}
