/*
 * Shows a flat list of car makes in a RecyclerView, one row per make with its name, and hands the
 * tapped make to the onClick function it was given. onCreateViewHolder inflates each row and
 * passes that function to the holder, and onBindViewHolder fills in the name and connects the
 * row's click to it.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

class CarMakesAdapter(
	private val carMakes: List<CarMakes>,
	private val onClick: (CarMakes) -> Unit) : RecyclerView.Adapter<CarMakesAdapter.CarMakeViewHolder>() {
	private var inflater: LayoutInflater? = null
	
	class CarMakeViewHolder(itemView: View, val onItemClick: (CarMakes) -> Unit) : RecyclerView.ViewHolder(itemView) {
	}
	
	override fun getItemCount(): Int {
		return carMakes.size
	}
	
	/**
	 * A new click listener is set on every bind, so a recycled row always reports the make at its
	 * current position.
	 */
	override fun onBindViewHolder(holder: CarMakeViewHolder, position: Int) {
		val carMake = carMakes[position]
		
		holder.itemView.findViewById<TextView>(R.id.carSpecValueTV).text = carMake.name
		
		holder.itemView.setOnClickListener {
			holder.onItemClick(carMake)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarMakeViewHolder {
		inflater = LayoutInflater.from(parent.context)
		val carMakeView = inflater?.inflate(R.layout.item_car_spec, parent, false)
		
		return CarMakeViewHolder(carMakeView!!, onClick)
	}
}
