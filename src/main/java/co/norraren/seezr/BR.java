package co.norraren.seezr;

/**
 * Ids of the data-binding variables of the app's layouts, as the data-binding compiler numbers them:
 * _all (any property) is 0, then one id per variable name in alphabetical order. The names are those
 * of the binding classes' variable setters (setEntryStep, ..., setViewModel).
 */
public class BR {
  public static final int _all = 0;

  public static final int entryStep = 1;

  public static final int financingDetailsStep = 2;

  public static final int financingStep = 3;

  public static final int insuranceStep = 4;

  public static final int listings = 5;

  public static final int listingsPageViewModel = 6;

  public static final int presenter = 7;

  public static final int purchaseStep = 8;

  public static final int viewModel = 9;
}
