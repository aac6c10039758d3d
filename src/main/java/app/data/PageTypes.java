package app.data;

/**
 * Classe astratta con variabili contenenti i nomi delle pagine
 */
public abstract class PageTypes {

     /**
      * Each page type has a separate dialog variant name.
      */
     public static   String CLASSIC_PAGE = "page_classico";
     public static   String CLASSIC_DIALOG_PAGE = "dialog_page_classico";
     public static   String SKYSCRAPER_PAGE = "page_grattacieli";
     public static   String SKYSCRAPER_DIALOG_PAGE = "dialog_page_grattacieli";

}
