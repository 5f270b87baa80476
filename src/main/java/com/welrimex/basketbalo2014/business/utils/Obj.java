/*
 * Static converters from an arbitrary Object to String, Integer or Boolean, where null maps to an
 * empty string, to null and to false respectively.
 */
package com.welrimex.basketbalo2014.business.utils;

public class Obj {

    public static String toString(Object obj){
        if(obj == null){ return ""; }
        return obj.toString();
    }

    public static Integer toInteger(Object obj){
        Integer result = null;

        if(obj == null){ result = null; }
        else if(obj instanceof Boolean){
            boolean aux = (Boolean) obj;
            result = (aux) ? 1 : 0;
        }
        else if(obj instanceof Integer){ result = (Integer) obj; }
        else if(obj instanceof Long){
            Long aux = (Long) obj;
            // intValue keeps only the low 32 bits, so 4294967297L becomes 1.
            result = aux.intValue();
        }
        else{
            // Any other type is parsed from its toString(): "12" gives 12, while "1.5" or "abc"
            // throws NumberFormatException, which is swallowed, and null is returned.
            try{
                result = Integer.valueOf(obj.toString());
            } catch (NumberFormatException nfe){
            }
        }

        return result;
    }

    public static Boolean toBoolean(Object obj){
        if(obj == null){ return false; }
        if(obj instanceof Boolean){ return (Boolean) obj; }
        // Only Integer 1 is true. Integer 2, Long 1 and the String "true" all give false.
        if(obj instanceof Integer){
            Integer aux = (Integer) obj;
            return aux == 1;
        }
        else{ return false; }
    }
}
