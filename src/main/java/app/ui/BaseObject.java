package app.ui;

// common base of the ui objects; holds nothing
public class BaseObject {
}
