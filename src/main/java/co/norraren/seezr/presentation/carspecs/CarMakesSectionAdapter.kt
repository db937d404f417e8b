/*
 * Shows car makes grouped under letter headings, one outer row per letter, and each row holds its
 * own nested list built by CarMakesAdapter. The init block copies the map's keys into sectionKeys,
 * so a list position can be turned into a letter and then into that letter's makes. Clicks from
 * every nested row go to the single onClicked function.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import java.util.SortedMap

class CarMakesSectionAdapter(
	private val carMakesMap: SortedMap<Char, List<CarMakes>>,
	private val onClicked: (CarMakes) -> Unit) : RecyclerView.Adapter<CarMakesSectionAdapter.SectionViewHolder>() {
	private var inflater: LayoutInflater? = null
	/**
	 * Turns an adapter position into a map key; it has one entry per key, so its size matches
	 * getItemCount.
	 */
	private val sectionKeys = mutableListOf<Char>()
	
	init {
		// Records the section letters in the map's sorted order
		carMakesMap.mapKeys { carMakeList ->
			sectionKeys.add(carMakeList.key)
		}
	}
	
	override fun getItemCount(): Int {
		return carMakesMap.size
	}
	
	override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
		val section = carMakesMap[sectionKeys[position]]
		
		if (section != null) holder.bindSection(section, sectionKeys[position], onClicked)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
		inflater = LayoutInflater.from(parent.context)
		val view = inflater!!.inflate(R.layout.item_car_makes_section, parent, false)
		
		return SectionViewHolder(view)
	}

	class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private lateinit var makeAdapter: CarMakesAdapter

		/**
		 * Only makes whose active flag is set are listed, so a letter whose makes are all inactive
		 * still shows its heading above an empty list. An empty input list leaves the row's views
		 * as they were.
		 */
		fun bindSection(
			carMakes: List<CarMakes>,
			letter: Char,
			onClicked: (CarMakes) -> Unit
		): Unit {
			if (carMakes.isNotEmpty()) {
				itemView.findViewById<TextView>(R.id.sectionTitleTV).text = letter.toString()
				itemView.findViewById<RecyclerView>(R.id.carMakesAlphabetRecycler).layoutManager = SeezLinearLayoutManager(itemView.context)
				makeAdapter = CarMakesAdapter(carMakes.filter { it.active }, onClicked)
				itemView.findViewById<RecyclerView>(R.id.carMakesAlphabetRecycler).adapter = makeAdapter
			}
		}
	}
}
