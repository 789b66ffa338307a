package de.briritra.elderio.lib.model.displayList
