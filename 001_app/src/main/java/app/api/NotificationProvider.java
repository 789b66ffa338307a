package app.api;

import ard.api.RecommendationApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class NotificationProvider implements e_2 {

    /**
     * Builds the recommendation API from the given retrofit, via d_2.c.
     */
    public static RecommendationApi provideNotifications(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createRecommendationApi(retrofit));
    }
}
