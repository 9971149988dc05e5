package order.list

/** The screen whose order rows are clicked (the order history); a row opens its order itself. */
interface ItemViewModel
