/*
 * Implements PurchaseFlowStore by sending requests through a Retrofit-built RtaApiService and
 * turning each response payload into domain types. Most order calls unwrap the response's obj and
 * pass it through getAsOrder. getAsOrder copies the OrderResponse fields but builds the financing
 * and insurance steps here: financing gets fixed options and loan form fields, and insurance keeps
 * the server's options and applications and adds form fields prefilled from order data.
 * confirmFinancingOption and exchangeUaePassCode chain two requests, and the second is only sent
 * after the first succeeds. No request is sent until the returned Single is subscribed.
 */
package co.norraren.seezr.domain.interactor.onlinebuying

import co.norraren.seezr.domain.models.provideGson
import co.norraren.seezr.domain.models.requests.CreateOrderRequestBody
import co.norraren.seezr.domain.models.requests.DeliveryRequestBody
import co.norraren.seezr.domain.models.requests.InsuranceFormRequestBody
import co.norraren.seezr.domain.models.requests.LoanFormRequestBody
import co.norraren.seezr.domain.models.requests.PayCheckoutRequestBody
import co.norraren.seezr.domain.models.requests.RegisterUaePassUserRequestBody
import co.norraren.seezr.domain.models.requests.UaePassCodeExchangeRequestBody
import co.norraren.seezr.domain.models.requests.UpdateFinancingOptionBody
import co.norraren.seezr.domain.models.responses.onlinebuying.DebugCardToken
import co.norraren.seezr.domain.models.responses.onlinebuying.DropdownFormField
import co.norraren.seezr.domain.models.responses.onlinebuying.Financing
import co.norraren.seezr.domain.models.responses.onlinebuying.FinancingOption
import co.norraren.seezr.domain.models.responses.onlinebuying.Insurance
import co.norraren.seezr.domain.models.responses.onlinebuying.OrderResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.PayCheckoutResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.RegisterUaePassUserResponse
import co.norraren.seezr.domain.models.responses.onlinebuying.TextFormField
import co.norraren.seezr.domain.models.responses.onlinebuying.Transaction
import co.norraren.seezr.domain.repository.RtaApiService
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.uaepasslib.UaePassConfig
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ioScheduler defaults to Schedulers.io() and is used only for the registration request inside
 * exchangeUaePassCode. The other methods apply no scheduler, so the subscriber decides which
 * thread they run on.
 */
class PurchaseFlowStoreImpl(okHttpClient: OkHttpClient,
                            private val ioScheduler: Scheduler = Schedulers.io()
) : PurchaseFlowStore {

    /**
     * The base URL is read from the system property seezr.erp.url once, when the instance is
     * built, with a fixed fallback. Changing the property later does not affect an existing
     * instance. Responses are parsed with the Gson from provideGson.
     */
    private val apiService = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(provideGson()))
        .client(okHttpClient)
        .baseUrl(System.getProperty("seezr.erp.url", "https://api.carshop-cdn.example/"))
        .build()
        .create(RtaApiService::class.java)

    /**
     * The request body is built with listingId, then email, then mobileNumber, which is not the
     * order of this method's parameters. Either contact value may be null.
     */
    override fun createOrder(listingId: String, mobileNumber: String?, email: String?): Single<Order> {
        val createOrderRequestBody = CreateOrderRequestBody(listingId, email, mobileNumber)

        return apiService
            .createOrder(createOrderRequestBody)
            .map {
                // If the payload is null, the non-null assertion throws inside map, and RxJava
                // turns that into an error on the returned Single instead of a crash.
                getAsOrder(obj = it.obj!!)
            }
    }

    /**
     * The financing option is first set to "dealership", the only option makeFinancingStep marks
     * enabled. The deposit is then confirmed. The update's response is discarded. If the update
     * fails, confirmDeposit is never called and the error reaches the subscriber.
     */
    override fun confirmFinancingOption(orderId: String): Single<Order> {
        return apiService
            .updateFinancingOption(
                orderId,
                UpdateFinancingOptionBody("dealership")
            )
            .flatMap {
                // This runs only after the financing update succeeds. The returned order comes
                // from this second response.
                apiService.confirmDeposit(orderId)
            }
            .map {
                getAsOrder(it.obj!!)
            }
    }

    /**
     * Each OrderResponse in the payload is converted separately. An empty list gives an empty
     * list, and a null payload fails the whole Single rather than giving an empty result.
     */
    override fun getOrders(): Single<List<Order>> {
        return apiService.getOrders()
            .map {
                it.obj!!.map { orderResponse ->
                    getAsOrder(orderResponse)
                }
            }
    }

    /**
     * Fetches one order by id and converts it the same way as the list.
     */
    override fun getOrder(orderId: String): Single<Order> {
        return apiService.getOrder(orderId)
            .map {
                getAsOrder(it.obj!!)
            }
    }

    /**
     * Submits the loan form and returns the updated order that the server sends back.
     */
    override fun sendLoanForm(orderId: String, form: LoanFormRequestBody): Single<Order> {
        return apiService
            .sendLoanApplication(orderId, form)
            .map {
                getAsOrder(it.obj!!)
            }
    }

    /**
     * Submits the insurance form. The result is converted through getAsOrder, so the insurance
     * form fields are rebuilt from the returned order.
     */
    override fun sendInsuranceForm(orderId: String, form: InsuranceFormRequestBody): Single<Order> {
        return apiService
            .sendInsuranceApplication(orderId, form)
            .map {
                getAsOrder(obj = it.obj!!)
            }
    }

    /**
     * Submits the delivery details and returns the updated order from the response.
     */
    override fun applyDelivery(orderId: String, form: DeliveryRequestBody): Single<Order> {
        return apiService
            .applyDelivery(orderId, form)
            .map {
                getAsOrder(obj = it.obj!!)
            }
    }

    /**
     * Registration is applied by calling the finalizeOrder endpoint, and nothing else is sent.
     */
    override fun applyRegistration(orderId: String): Single<Order> {
        return apiService
            .finalizeOrder(orderId)
            .map {
                getAsOrder(obj = it.obj!!)
            }
    }

    /**
     * Two steps run in order. The one-time code is exchanged, together with
     * UaePassConfig.REDIRECT_URI, for a token. That token is then sent to register the user. A
     * null payload at either step ends the chain with an error.
     */
    override fun exchangeUaePassCode(uaePassCode: String): Single<RegisterUaePassUserResponse> {
        return apiService.exchangeUaePassCode(
            UaePassCodeExchangeRequestBody(uaePassCode, UaePassConfig.REDIRECT_URI)
        ).flatMap {
            // Only this inner request is moved onto ioScheduler. The exchange request runs
            // wherever the caller subscribes.
            apiService.registerUaePassUser(
                RegisterUaePassUserRequestBody(it.obj!!.token)
            ).map { response ->
                response.obj!!
            }.subscribeOn(ioScheduler)
        }
    }

    override fun getTransaction(transactionId: Int): Single<Transaction> {
        // Unlike the order calls, the payload is returned directly without any conversion.
        return apiService.getTransaction(transactionId).map { it.obj }
    }

    /**
     * Returns the service's Single unchanged, with no envelope to unwrap.
     */
    override fun getDebugCheckoutCardToken(): Single<DebugCardToken> {
        return apiService.getDebugCardToken()
    }

    /**
     * Unwraps the payload of the checkout response and returns it unchanged.
     */
    override fun payCheckout(payCheckoutRequestBody: PayCheckoutRequestBody): Single<PayCheckoutResponse> {
        return apiService.payCheckout(payCheckoutRequestBody).map { it.obj }
    }

    /**
     * The numeric id becomes a String through toString. For example, 42 becomes "42". Most fields
     * are copied as they are. financing and insurance are replaced by the locally built steps.
     */
    private fun getAsOrder(obj: OrderResponse): Order {
        return Order(
            id = obj.id.toString(),
            state = obj.state,
            appState = obj.appState,
            listingId = obj.listingId,
            currency = obj.currency,
            customer = obj.customer,
            vehicle = obj.vehicle,
            financing = makeFinancingStep(obj),
            registration = obj.registration,
            listing = obj.listing,
            costStructure = obj.costStructure,
            deposit = obj.deposit,
            insurance = makeInsuranceStep(obj),
            delivery = obj.delivery
        )
    }

    /**
     * The server's financing data is not used. financingType is empty and the application list is
     * empty. Of the three options, only "dealership" has isEnabled set to true. The first four
     * loan fields are prefilled from the customer's names and the order's contact phone and email,
     * are not editable, and have an empty name. The remaining five fields are named, and three of
     * them use MONEY input.
     */
    @Suppress("SpellCheckingInspection")
    private fun makeFinancingStep(obj: OrderResponse): Financing {
        return Financing(
            financingType = "",
            dealershipLoanApplications = emptyList(),
            financingOptions = listOf(
                FinancingOption(
                    key = "bank",
                    nameEn = "Bank Loan (coming soon)",
                    nameAr = "Bank Loan (coming soon)",
                    isEnabled = false
                ),
                FinancingOption(
                    key = "dealership",
                    nameEn = "Dealer Financing",
                    nameAr = "Dealer Financing",
                    isEnabled = true
                ),
                FinancingOption(
                    key = "nofinancing",
                    nameEn = "No Financing (coming soon)",
                    nameAr = "No Financing (coming soon)",
                    isEnabled = false
                )
            ),
            loanFormFields = listOf(
                TextFormField(
                    prefilledValue = obj.customer.first_name,
                    hint = "First name",
                    isEditable = false,
                    name = ""
                ),
                TextFormField(
                    prefilledValue = obj.customer.last_name,
                    hint = "Last name",
                    isEditable = false,
                    name = ""
                ),
                TextFormField(
                    prefilledValue = obj.contactPhone,
                    hint = "Phone number",
                    isEditable = false,
                    name = ""
                ),
                TextFormField(
                    prefilledValue = obj.contactEmail,
                    hint = "Email",
                    isEditable = false,
                    name = ""
                ),
                TextFormField(
                    hint = "Home Address",
                    name = "home_address",
                    isEditable = true
                ),
                DropdownFormField(
                    hint = "Employment type",
                    name = "employment_type",
                    options = listOf("Salaried", "Non-salaried", "Permanent", "Fixed")
                ),
                TextFormField(
                    hint = "Monthly income (in AED)",
                    name = "monthly_income",
                    inputType = TextFormField.InputType.MONEY,
                    isEditable = true
                ),
                TextFormField(
                    hint = "Total Limit of all Credit Cards (in AED)",
                    name = "total_credit_card_limit",
                    inputType = TextFormField.InputType.MONEY,
                    isEditable = true
                ),
                TextFormField(
                    hint = "Total Monthly Payment of Existing Loans (in AED)",
                    name = "monthly_payment_loans",
                    inputType = TextFormField.InputType.MONEY,
                    isEditable = true
                )
            )
        )
    }

    /**
     * The options and applications come straight from obj.insurance, and twelve form fields are
     * added. Vehicle year and seat count are turned into text with toString. The registration date
     * is obj.startedAt formatted by AppUtils.formatDate. The vehicle value is
     * costStructure.priceSelling as text. The nationality and gender fields hold fixed text and
     * cannot be edited. The NCD status field starts empty and can be edited.
     */
    private fun makeInsuranceStep(obj: OrderResponse) = Insurance(
        options = obj.insurance.options,
        applications = obj.insurance.applications,
        formFields = listOf(
            TextFormField(
                hint = "RESIDENCE LOCATION", name = "residence_location",
                isEditable = true
            ),
            TextFormField(
                prefilledValue = "UAE", hint = "Country of issuance of first Driving License",
                name = "driving_license_country_of_issue",
                isEditable = true
            ),
            TextFormField(
                prefilledValue = "United Arab Emirates", hint = "NATIONALITY", name = "nationality",
                isEditable = false
            ),
            TextFormField(prefilledValue = "Male", hint = "GENDER", name = "gender", isEditable = false),
            TextFormField(prefilledValue = null, hint = "NCD Status - Years of claims-free driving", name = "ncd_status", isEditable = true),
            TextFormField(prefilledValue = obj.vehicle.make, hint = "CAR MAKE", name = "car_make", isEditable = false),
            TextFormField(prefilledValue = obj.vehicle.model, hint = "CAR MODEL", name = "car_model", isEditable = false),
            TextFormField(prefilledValue = obj.vehicle.variant, hint = "MODEL VARIANT", name = "model_variant", isEditable = false),
            TextFormField(prefilledValue = obj.vehicle.year.toString(), hint = "MODEL YEAR", name = "model_year", isEditable = false),
            TextFormField(prefilledValue = obj.vehicle.numSeats.toString(), hint = "Seating Capacity", name = "seating_capacity", isEditable = false),
            TextFormField(
                prefilledValue = AppUtils.formatDate(obj.startedAt),
                hint = "Registration Date",
                name = "registration_date",
                isEditable = false
            ),
            TextFormField(
                prefilledValue = obj.costStructure.priceSelling.toString(), hint = "Vehicle Value", name = "vehicle_value",
                isEditable = false
            )
        )
    )
}
