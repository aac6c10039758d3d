package app.data;

/**
 * Classe astratta con variabili contenenti i codici di esito
 */
public abstract class ResultCodes {

     /**
      * Outcome codes as plain strings; compare them with equals, not ==.
      */
     public static String OK_STATUS="OK";
     public static String ERROR_STATUS="ERROR";

}
