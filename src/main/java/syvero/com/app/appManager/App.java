package syvero.com.app.appManager;

import java.util.HashSet;
import java.util.Set;

public class App {

    public static class InsideApp {
        /**
         * Ids of the apps that open inside this app.
         */
        public static Set<String> sInlineAPPIDSet = new HashSet<>();
    }
}
