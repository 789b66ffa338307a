package zendenia

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get

fun NavGraphBuilder.addZendeniaFragment() {
    // Shows ZendeniaVideoFragment for ZendeniaVideoRoute; mapOf() works because String and
    // Boolean arguments need no custom NavType.
    destination(FragmentNavigatorDestinationBuilder(
        provider[FragmentNavigator::class],
        ZendeniaVideoRoute::class,
        mapOf(),
        ZendeniaVideoFragment::class,
    ).apply {
        label = "ZendeniaVideoFragment"
    })
}
