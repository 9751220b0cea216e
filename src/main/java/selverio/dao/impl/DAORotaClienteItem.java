/*
 * Adds each client's UnidadeFatCliente that is not yet in any route to the first route whose city
 * group contains the client's address city, then saves the routes. sincronizaRotaClienteGrCidades
 * does this in four steps. It loads the unassigned units and all routes. For each unit it scans
 * the routes, appends a new RotaClientesItem numbered by getMaxSeq, and writes one log line,
 * whether or not a route was found. At the end it saves every route in a single call and returns
 * the log text.
 */
package selverio.dao.impl;

import java.util.List;
import java.util.Optional;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.GrupoCidadesCidade;
import selverio.model.vo.RotaClientes;
import selverio.model.vo.RotaClientesItem;
import selverio.model.vo.UnidadeFatCliente;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAORotaClienteItem extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RotaClientesItem.class;
	}

	public String sincronizaRotaClienteGrCidades() throws ExceptionDatabase {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createQuery("select distinct u from Cliente c inner join c.unidadeFatClientes u  where not exists  (select r.identificador from RotaClientesItem r where u=r.unidadeFatCliente)");
		// The not-exists subquery drops units already referenced by any RotaClientesItem, so
		// running this again adds only units that are still unrouted.
		List<UnidadeFatCliente> u = q.list();
		List<RotaClientes> rotas = (List) CoreDAOFactory.getInstance().getDAORotaClientes().findAll();
		StringBuilder sb = new StringBuilder();
		for (UnidadeFatCliente u1 : u) {
			RotaClientes r = null;
			// Routes are checked in list order and the loop stops at the first match, so a city
			// that belongs to several groups goes to the earliest route.
			for (RotaClientes rota : rotas) {
				Optional<GrupoCidadesCidade> found = rota.getGrupoCidades().getCidades().stream().filter(cid -> cid.getCidade().equals(u1.getPessoa().getEndereco().getCidade())).findFirst();
				if (found.isPresent()) {
					r = rota;
					break;
				}
			}
			if (r != null) {
				RotaClientesItem rr = new RotaClientesItem();
				rr.setRotaClientes(r);
				rr.setUnidadeFatCliente(u1);
				// The sequence is computed before the item is added to the route, so it is one
				// above the route's current highest value.
				rr.setNrSequencial(getMaxSeq(r));
				r.getItens().add(rr);
				sb.append("Cliente adicionado a rota: " + u1.getPessoa().getNome() + " -> " + r.getDescricao() + "\n");
			} else {
				sb.append("(Cidade nao encontrada) Cliente não adicionado a rota: " + u1.getPessoa().getNome() + " -> " + u1.getPessoa().getEndereco().getCidade().getDescricao() + "\n");
			}
			r = null;
		}
		// The new items are attached only through their route's item collection, so this save of
		// the whole route list is what stores them; routes that gained nothing are saved too.
		saveOrUpdateCollection(rotas);
		return sb.toString();
	}

	/**
	 * Example: items numbered 3 and 7 give 8, and a route with no items gives 1; because max
	 * starts at 1, items numbered only 0 or 1 give 2.
	 */
	private Integer getMaxSeq(RotaClientes r) {
		if (r.getItens().isEmpty()) {
			return 1;
		}
		int max = 1;
		for (RotaClientesItem ob : r.getItens()) {
			if (ob.getNrSequencial() > max) {
				max = ob.getNrSequencial();
			}
		}
		return max + 1;
	}
}
