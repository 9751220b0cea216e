/*
 * Looks up product prices with HQL queries over base price tables and per-person price tables, and
 * turns the rows into CoreRequestContext attributes such as valorVenda, valorMinimo, valorMaximo
 * and percComissao. Most public find methods try a person price first, checking the client and
 * then the representative. They take the base table id from that row and then load the product row
 * of that base table. findPrecosBase and findPrecosBaseGrupoProdutos instead use the newest
 * principal table. The private getters return raw Object[] rows that callers read by position, so
 * a select list and the index reads that depend on it must change together.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.Moeda;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

@SuppressWarnings("unchecked")
public class DAOTabelaPrecoBase extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaPrecoBase.class;
	}

	/**
	 * Returns each TabelaPrecoBase that has a product row for the given product id. There is no
	 * distinct, so a table with two rows for the same product comes back twice.
	 */
	public List getTableByProduto(Long idProduto) {
		Session session = CoreBdUtil.getInstance().getSession();
		String hql = "SELECT tb " + " FROM TabelaPrecoBase tb " + " INNER JOIN tb.produtos tbp " + " WHERE tbp.produto.identificador= :idProduto ";
		Query q = session.createQuery(hql);
		q.setLong("idProduto", idProduto);
		return q.list();
	}

	/**
	 * Finds the first active per-person row for the product whose base table is valid on
	 * dataEmissao and uses the given currency. Columns: [0] percComissao, [1] percReajuste, [2]
	 * base table id, [3] percMinoracaoComissao, [4] percMaxMinorComissao, [5] percBonusRep, [6]
	 * base table id again. With setMaxResults(1), uniqueResult yields that row, or null when
	 * nothing matches.
	 */
	private Object[] getPrecosPessoa(Pessoa pessoa, Produto produto, Date dataEmissao, Moeda moeda, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select t.percComissao," + "t.percReajuste," + "tb.identificador, " + "t.percMinoracaoComissao, " + "t.percMaxMinorComissao,"
				+ "t.percBonusRep, " + "tb.identificador"
                + " from TabelaPrecoPessoaProduto t  inner join t.tabPrecoPessoa tp inner join tp.tabelaBase tb"
                + " left join tb.ufs u left join u.unidadeFederativa ud " 
                + " where t.produto=:produto and  t.tabPrecoPessoa.pessoa = :pessoa and :dataEmissao between tb.dataInicial and tb.dataFinal and t.ativo = :sim and tb.moeda = :moeda";

         // The uf condition is added only when a uf is given; with a null uf the tables are not
         // restricted by state. The setEntity for uf further down must stay under the same test,
         // because Hibernate rejects binding a named parameter that is missing from the query.
         if (uf != null){
            hql += " and ud=:uf"; 
         }
		Query q = s.createQuery(hql);
		q.setMaxResults(1);
		q.setEntity("produto", produto);
		q.setEntity("pessoa", pessoa);
		q.setDate("dataEmissao", dataEmissao);
		// Flag columns are compared to the short value 1, which marks the row as active.
		q.setShort("sim", (short) 1);
                q.setEntity("moeda", moeda);
        if (uf != null){   
            q.setEntity("uf", uf);
        }

		Object[] dadosPrecoPessoa = (Object[]) q.uniqueResult();
		return dadosPrecoPessoa;
	}

	/**
	 * Loads the product row of one specific base table. Validity is checked against
	 * DateUtil.getCurrentDate(), not an emission date, so the table must cover today. Columns: [0]
	 * valorVenda, [1] percMinimo, [2] percMaximo, [3] percBonusRep, [4] valorCusto, [5] table id.
	 * Returns null when no row matches.
	 */
	private Object[] getPrecosBase(Produto produto, Long idTabelaBase, Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select t.valorVenda," + "t.percMinimo," + "percMaximo,"
                        + "t.percBonusRep, " + "t.valorCusto,"
                        + "t.tabelaPrecoBase.identificador  " 
                        + "from TabelaPrecoBaseProduto t  where t.produto=:produto and :data between t.tabelaPrecoBase.dataInicial and t.tabelaPrecoBase.dataFinal and t.tabelaPrecoBase.identificador = :idTabelaBase and t.ativo=:sim and t.tabelaPrecoBase.moeda = :moeda";

		Object[] dadosPrecoProduto = (Object[]) s.createQuery(hql).setMaxResults(1).setEntity("produto", produto).setEntity("moeda", moeda).setDate("data", DateUtil.getCurrentDate()).setLong("idTabelaBase", idTabelaBase).setLong("sim", 1).uniqueResult();
		return dadosPrecoProduto;
	}

	/**
	 * Retorna valorVenda, percMinimo, percMaximo, percComissaoPadrao, percBonusRep, valorCusto
	 * e o identificador da tabela principal mais recente.
	 * 
	 * @param produto
	 * @param dataEmissao
	 * @return
	 */
	private Object[] getPrecosBasePrincipal(Produto produto, Date dataEmissao, UnidadeFederativa uf, Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Column order differs from getPrecosBase: [3] is percComissaoPadrao, so percBonusRep is
		// [4], valorCusto is [5] and the table id is [6]. Because u.ativo = :sim sits in the WHERE
		// clause, a table only matches when it has a uf link whose ativo flag is 1.
		String hql = "select distinct t.valorVenda," + "t.percMinimo," + "t.percMaximo, " + "t.percComissaoPadrao,"
				+ "t.percBonusRep, " + "t.valorCusto," + "b.identificador "
                + " from TabelaPrecoBaseProduto t"
                + " inner join t.tabelaPrecoBase b left join b.ufs u left join u.unidadeFederativa ud  where t.produto=:produto and :data between b.dataInicial and b.dataFinal and b.tabelaPrincipal = :principal and t.ativo = :sim and u.ativo = :sim "
                + "and b.moeda = :moeda";
                if (uf != null){
                   hql = hql + " and ud=:uf"; 
                }
                // The descending order by table id, combined with setMaxResults(1), picks the
                // principal table with the highest id when several are valid on the date.
                hql = hql + " order by b.identificador desc";

		Query q = s.createQuery(hql).setMaxResults(1).setEntity("produto", produto).setDate("data", dataEmissao).setShort("principal", (short) 1).setEntity("moeda", moeda).setShort("sim", (short) 1);
                if (uf != null){
                    q.setEntity("uf", uf); 
                }
                Object[] dadosPrecoProduto = (Object[]) q.uniqueResult();
                 
		return dadosPrecoProduto;
	}

	/**
	 * Returns the valorVenda of the first row whose table covers the date, or null. It applies no
	 * active, principal or currency filter, and with no order by the database decides which of
	 * several rows wins.
	 */
	public Object findPrecoUnitarioProduto(Long identificador, Date data) {
		String hql = "select t.valorVenda from TabelaPrecoBaseProduto t where :data between t.tabelaPrecoBase.dataInicial and t.tabelaPrecoBase.dataFinal and t.produto.identificador=:ident";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(hql);
		q.setLong("ident", identificador);
		q.setDate("data", data);
		q.setMaxResults(1);
		return q.uniqueResult();
	}

	/**
	* @param pessoaCli
	* @param pessoaRep
	* @param produto
	* @param dataEmissao
	* @throws ExceptionService
	* @return CoreRequestContext with
	*    percComissao, valorVenda , percBonusRep, valorMinimo, valorMaximo, percPesMinimo, percPesMaximo, valorCusto
	*/
        public CoreRequestContext findPrecosTabelaPessoa(Pessoa pessoaCli, Pessoa pessoaRep, Produto produto, Date dataEmissao, Moeda moeda, UnidadeFederativa uf) throws ExceptionService {
            // The client's price row takes priority. The representative's row is read only when no
            // client is given or the client has no row.
            Object[] dadosPrecoPessoa = null;
            if (pessoaCli != null)
                dadosPrecoPessoa = getPrecosPessoa(pessoaCli, produto, dataEmissao, moeda, uf);
            if ((dadosPrecoPessoa == null) || (dadosPrecoPessoa.length == 0)) {
                if (pessoaRep != null)
                    dadosPrecoPessoa = getPrecosPessoa(pessoaRep, produto, dataEmissao, moeda, uf);
            }

            // With no person given or no row found, this throws with the product id and name, so
            // produto must not be null here.
            if (dadosPrecoPessoa == null){

                throw new ExceptionService("Produto sem tabela de Preço!" + " Produto: "
                        + produto.getIdentificador() + "-" + produto.getNome());
            }

            // Index 2 of the person row is the base table id, which ties the person price to one
            // base table. That table must be valid today, otherwise the next check throws.
            Object[] dadosPrecoProduto = getPrecosBase(produto, (Long)dadosPrecoPessoa[2], moeda);

            if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0)) {
                    throw new ExceptionService("Produto sem Tabela de Preço, ou tabela de preço expirada.");
            }

            CoreRequestContext result = new CoreRequestContext();

            Double percComissao = 0.0;
            Double percReajuste = 0.0;
            Double percPesMinimo = 0.0;
            Double percPesMaximo = 0.0;
            // These indices follow getPrecosBase's select list: [0] valorVenda, [1] percMinimo,
            // [2] percMaximo, [3] percBonusRep, [4] valorCusto.
            Double percMinimo = (Double) dadosPrecoProduto[1];
            Double percMaximo = (Double) dadosPrecoProduto[2];
            Double valorVenda = (Double) dadosPrecoProduto[0];
            Double percBonusRep = (Double) dadosPrecoProduto[3];
            Double valorCusto = (Double) dadosPrecoProduto[4];

            // Aqui verifica se há preço do cliente, se houver, ele tem prioridade
            if ((dadosPrecoPessoa != null) && (dadosPrecoPessoa.length > 0)) {
                // Person-row indices [3] and [4] are the commission reduction percentages, which
                // are reported as percPesMinimo and percPesMaximo.
                percComissao = (Double) dadosPrecoPessoa[0];
                percReajuste = (Double) dadosPrecoPessoa[1];
                percPesMinimo = (Double) dadosPrecoPessoa[3];
                percPesMaximo = (Double) dadosPrecoPessoa[4];
            }
            // Aqui coloca os padrões
            else {
                percComissao = (Double) dadosPrecoProduto[2];
            }

            // percReajuste raises or lowers the base price, and percMinimo and percMaximo set a
            // band around the unadjusted price.
            Double valorVendaFinal = valorVenda + (valorVenda * (percReajuste / 100));
            Double valorVendaMin = valorVenda - (valorVenda * (percMinimo / 100));
            Double valorVendaMax = valorVenda + (valorVenda * (percMaximo / 100));

            //Verifies if the price must be increased or descreased (and also the min and max allowd).
            double vlrAjuste = ((percReajuste / 100) * valorVenda);
            valorVenda = valorVenda + vlrAjuste;
            // The band is shifted by the same adjustment amount as the price. Example: valorVenda
            // 100, percReajuste 10, percMinimo 5 and percMaximo 20 give a final price of 110, a
            // minimum of 95 + 10 = 105 and a maximum of 120 + 10 = 130.
            valorVendaMin = valorVendaMin + vlrAjuste;
            valorVendaMax = valorVendaMax + vlrAjuste;

            // percComissao comes from the person row, while percBonusRep and valorCusto come from
            // the base product row.
            result.setAttribute("percComissao", percComissao);
            result.setAttribute("valorVenda", valorVendaFinal);
            result.setAttribute("valorMinimo", valorVendaMin);
            result.setAttribute("valorMaximo", valorVendaMax);
            result.setAttribute("percPesMinimo", percPesMinimo);
            result.setAttribute("percPesMaximo", percPesMaximo);
            result.setAttribute("percBonusRep", percBonusRep);
            result.setAttribute("valorCusto", valorCusto);

            return result;

        }

        /**
         * Works like findPrecosTabelaPessoa, but when no person price is found it returns
         * findPrecosBase for the principal table instead of throwing. The result is a
         * CoreRequestContext either way. The person branch sets no percPesMinimo, percPesMaximo or
         * valorCusto.
         */
        public Object findPrecosTabelaBasePessoa(
                Pessoa pessoaCli, 
                Pessoa pessoaRep,
                Produto produto,
                Date dataEmissao, UnidadeFederativa uf, Moeda moeda) throws ExceptionService  {
        
                Object[] dadosPrecoPessoa = null;

                if (pessoaCli != null){
                    dadosPrecoPessoa = getPrecosPessoa(pessoaCli, produto, dataEmissao, moeda, uf);
                }

                // The representative is tried only when the client gave no row.
                if ((dadosPrecoPessoa == null || dadosPrecoPessoa.length == 0) && (pessoaRep != null)){
                    dadosPrecoPessoa = getPrecosPessoa(pessoaRep, produto, dataEmissao, moeda, uf);
                }

                // This covers every case where no person row was obtained, including when both
                // persons are null.
                if (((pessoaCli == null) && (pessoaRep == null)) || (dadosPrecoPessoa == null)){
                    return findPrecosBase(produto, dataEmissao, uf, moeda);
                }
                else {

                    // Index 2 of the person row is the base table id. Its product row must be
                    // valid today, otherwise this throws rather than falling back.
                    Object[] dadosPrecoProduto = getPrecosBase(produto, (Long)dadosPrecoPessoa[2], moeda);
                    if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0)){
                        throw new ExceptionService("Produto sem Tabela de Preço, ou tabela de preço expirada.");
                    }

                    CoreRequestContext result = new CoreRequestContext();
                    Double percComissao = 0.0;
                    Double percReajuste = 0.0;
                    Double percMinimo = (Double) dadosPrecoProduto[1];
                    Double percMaximo = (Double) dadosPrecoProduto[2];
                    Double valorVenda = (Double) dadosPrecoProduto[0];
                    Double percBonusRep = (Double) dadosPrecoProduto[3];

                   if ((dadosPrecoPessoa != null) && (dadosPrecoPessoa.length > 0)){
                       percComissao = (Double) dadosPrecoPessoa[0];
                       percReajuste = (Double) dadosPrecoPessoa[1];
                    }
                    else{
                       percComissao = (Double) dadosPrecoProduto[2];
                   }
                    // Same arithmetic as findPrecosTabelaPessoa, and a negative adjustment lowers
                    // everything. Example: valorVenda 50, percReajuste -10 and percMinimo =
                    // percMaximo = 10 give 45, a minimum of 45 - 5 = 40 and a maximum of 55 - 5 =
                    // 50.
                    Double valorVendaFinal = valorVenda + (valorVenda*(percReajuste / 100));
                    Double valorVendaMin = valorVenda - (valorVenda*(percMinimo / 100));
                    Double valorVendaMax = valorVenda + (valorVenda*(percMaximo
                    / 100));
                    //Verifies if the price must be increased or descreased (and also the min and max allowd).
                    double vlrAjuste =  ((percReajuste / 100) * valorVenda);
                    valorVenda = valorVenda + vlrAjuste;
                    valorVendaMin = valorVendaMin + vlrAjuste;
                    valorVendaMax = valorVendaMax + vlrAjuste;
                   result.setAttribute("percComissao", percComissao);
                   result.setAttribute("valorVenda", valorVendaFinal);
                   result.setAttribute("valorMinimo", valorVendaMin);
                    result.setAttribute("valorMaximo", valorVendaMax);
                    // percBonusRep is the base row's index 3.
                    result.setAttribute("percBonusRep", percBonusRep);

                    return result;
                }
    }


    /** The following parameters are returned in the request context
        percComissao, valorVenda, percBonusRep, valorMinimo, valorMaximo, valorCusto
    */
    public CoreRequestContext findPrecosBase(Produto produto, Date dataEmissao, UnidadeFederativa uf, Moeda moeda)
			throws ExceptionService {
		CoreRequestContext result = new CoreRequestContext();
		// Uses the principal table with the highest id that is valid on dataEmissao in the given
		// currency, restricted to uf when one is given.
		Object[] dadosPrecoProduto = getPrecosBasePrincipal(produto, dataEmissao, uf, moeda);
		Double percMinimo = 0.0, percMaximo = 0.0, valorVenda = 0.0, percComissao = 0.0, percBonusRep=0.0, valorCusto= 0.0;
		if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0))
			throw new ExceptionService("Produto sem Tabela de Preço, tabela de preço expirada, ou sem tabela principal.");

		if ((dadosPrecoProduto != null) && (dadosPrecoProduto.length > 0)) {
			// Indices follow getPrecosBasePrincipal, where [3] is percComissaoPadrao and is
			// reported as percComissao.
			percMinimo = (Double) dadosPrecoProduto[1];
			percMaximo = (Double) dadosPrecoProduto[2];
			valorVenda = (Double) dadosPrecoProduto[0];
			percComissao = (Double) dadosPrecoProduto[3];
            percBonusRep = (Double) dadosPrecoProduto[4];
            valorCusto = (Double) dadosPrecoProduto[5];
		}

		// Only these four values are replaced by 0.0 when null, so the min/max arithmetic below
		// never unboxes null. percBonusRep and valorCusto are passed on as read and may be null.
		if (percMinimo == null)
			percMinimo = 0.0;
		if (percMaximo == null)
			percMaximo = 0.0;
		if (valorVenda == null)
			valorVenda = 0.0;
		if (percComissao == null)
			percComissao = 0.0;

		result.setAttribute("percComissao", percComissao);
		result.setAttribute("valorVenda", valorVenda);
                result.setAttribute("percBonusRep", percBonusRep);
		// No adjustment is applied here. Example: valorVenda 200, percMinimo 10 and percMaximo 5
		// give a minimum of 180 and a maximum of 210.
		result.setAttribute("valorMinimo", valorVenda - (valorVenda * (percMinimo / 100)));
		result.setAttribute("valorMaximo", valorVenda + (valorVenda * (percMaximo / 100)));
        result.setAttribute("valorCusto", valorCusto);
          
		return result;
	}
        
        /** The following parameters are returned in the request context
        percPesMinimo, percPesMaximo
    */
    public CoreRequestContext findPrecosTabelaPessoaComissao(Pessoa pessoaCli, Pessoa
                                pessoaRep, Produto produto){
         // Unlike getPrecosPessoa, these lookups filter on no date, currency, active flag or uf.
         // Both percentages stay at 0.0 when neither person has a row.
         CoreRequestContext result = new CoreRequestContext();
         Object[] dadosPrecoPessoa = null;
         Double percPesMinimo = 0.0;
         Double percPesMaximo = 0.0;

            if (pessoaCli != null)
                dadosPrecoPessoa = getPrecosClienteComissao(pessoaCli, produto);
            if ((dadosPrecoPessoa == null) || (dadosPrecoPessoa.length == 0)) {
                if (pessoaRep != null)
                    dadosPrecoPessoa = getPrecosRepresentanteComissao(pessoaRep, produto);
            }

            if ((dadosPrecoPessoa != null) && (dadosPrecoPessoa.length > 0)) {
                  // Index 0 is percMinoracaoComissao and index 1 is percMaxMinorComissao.
                  percPesMinimo =  (Double) dadosPrecoPessoa[0];
                  percPesMaximo = (Double) dadosPrecoPessoa[1];
            }
            result.setAttribute("percPesMinimo",percPesMinimo);
            result.setAttribute("percPesMaximo",percPesMaximo);

            return result;
        }


        /**
         * Returns the first per-person row's two commission reduction percentages, or null. It has
         * no order by, so with several rows the database decides which comes first.
         */
        private Object[] getPrecosClienteComissao(Pessoa pessoa, Produto produto){
            Session s = CoreBdUtil.getInstance().getSession();
            String hql = "select t.percMinoracaoComissao, t.percMaxMinorComissao" +
                            " from TabelaPrecoPessoaProduto t where t.produto=:produto and  t.tabPrecoPessoa.pessoa = :pessoa";
            Object[] dadosPrecoPessoa = (Object[]) s.createQuery(hql).setMaxResults(1).setEntity("produto", produto).setEntity("pessoa", pessoa).uniqueResult();
            return dadosPrecoPessoa;
        }

        /**
         * Runs the same query as getPrecosClienteComissao with the representative as pessoa and
         * returns the row as found, null included.
         */
        private Object[] getPrecosRepresentanteComissao(Pessoa pessoa, Produto produto){
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "";
        hql = "select t.percMinoracaoComissao, t.percMaxMinorComissao" +
                        " from TabelaPrecoPessoaProduto t where t.produto=:produto and  t.tabPrecoPessoa.pessoa = :pessoa";

        Object[]  dadosPrecoPessoa = (Object[]) s.createQuery(hql).setMaxResults(1).setEntity("produto", produto).setEntity("pessoa", pessoa).uniqueResult();

        if((dadosPrecoPessoa != null) && (dadosPrecoPessoa.length > 0))
            return dadosPrecoPessoa;
        return dadosPrecoPessoa;
        }

	/**
	 * Tries person prices in this order: client product row, representative product row, client
	 * group row, representative group row. The group rows are tried only when the product has a
	 * GrupoProdutos. For the base price it then tries the product row of the chosen table before
	 * that table's group row.
	 */
	public CoreRequestContext findPrecosTabelaPessoaGrupoProdutos(Pessoa pessoaCli, Pessoa pessoaRep, Produto produto, Date dataEmissao, Moeda moeda, UnidadeFederativa uf) throws ExceptionService {
		Object[] dadosPrecoPessoa = null;
		if (pessoaCli != null)
			dadosPrecoPessoa = getPrecosPessoa(pessoaCli, produto, dataEmissao, moeda, uf);
		if ((dadosPrecoPessoa == null) || (dadosPrecoPessoa.length == 0)) {
			if (pessoaRep != null)
				dadosPrecoPessoa = getPrecosPessoa(pessoaRep, produto, dataEmissao, moeda, uf);
		}

		if ((dadosPrecoPessoa == null) || (dadosPrecoPessoa.length == 0)) {
			// A group-level person row keeps the table id at index 2 and the commission reductions
			// at 3 and 4, so the reads below work for either kind of row.
			if ((pessoaCli != null) && (produto.getGrupoProdutos() != null))
				dadosPrecoPessoa = getPrecosPessoaGrupoProdutos(pessoaCli, produto.getGrupoProdutos(), dataEmissao, moeda);
		}

		if ((dadosPrecoPessoa == null) || (dadosPrecoPessoa.length == 0)) {
			if ((pessoaRep != null) && (produto.getGrupoProdutos() != null))
				dadosPrecoPessoa = getPrecosPessoaGrupoProdutos(pessoaRep, produto.getGrupoProdutos(), dataEmissao, moeda);
		}

		if (dadosPrecoPessoa == null)
			throw new ExceptionService("Produto sem tabela de Preço!");

		// As in getPrecosBase, the base table found through the person row must be valid today.
		Object[] dadosPrecoProduto = getPrecosBase(produto, (Long) dadosPrecoPessoa[2], moeda);

		if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0)) {
			// getPrecosBaseGrupoProdutos selects the same first five columns as getPrecosBase, so
			// the indices below hold for a row from either query.
			if (produto.getGrupoProdutos() != null)
				dadosPrecoProduto = getPrecosBaseGrupoProdutos(produto.getGrupoProdutos(), (Long) dadosPrecoPessoa[2], moeda);
		}

		if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0))
			throw new ExceptionService("Produto sem Tabela de Preço, ou tabela de preço expirada.");
		else{

		CoreRequestContext result = new CoreRequestContext();

		Double percComissao = 0.0;
		Double percReajuste = 0.0;
		Double percPesMinimo = 0.0;
		Double percPesMaximo = 0.0;
		Double percMinimo = (Double) dadosPrecoProduto[1];
		Double percMaximo = (Double) dadosPrecoProduto[2];
		Double valorVenda = (Double) dadosPrecoProduto[0];
		Double percBonusRep = (Double) dadosPrecoProduto[3];
		Double valorCusto = (Double) dadosPrecoProduto[4];

		// Aqui verifica se há preço do cliente, se houver, ele tem prioridade
		if ((dadosPrecoPessoa != null) && (dadosPrecoPessoa.length > 0)) {
			percComissao = (Double) dadosPrecoPessoa[0];
			percReajuste = (Double) dadosPrecoPessoa[1];
			percPesMinimo = (Double) dadosPrecoPessoa[3];
			percPesMaximo = (Double) dadosPrecoPessoa[4];
		}
		// Aqui coloca os padrões
		else
			percComissao = (Double) dadosPrecoProduto[2];

		// Same adjustment and band arithmetic as findPrecosTabelaPessoa: for example, 100 with 10%
		// adjustment, 5% minimum and 20% maximum gives 110, 105 and 130.
		Double valorVendaFinal = valorVenda + (valorVenda * (percReajuste / 100));
		Double valorVendaMin = valorVenda - (valorVenda * (percMinimo / 100));
		Double valorVendaMax = valorVenda + (valorVenda * (percMaximo / 100));

		// Verifies if the price must be increased or descreased (and also the min and max allowd).
		double vlrAjuste = ((percReajuste / 100) * valorVenda);
		valorVenda = valorVenda + vlrAjuste;
		valorVendaMin = valorVendaMin + vlrAjuste;
		valorVendaMax = valorVendaMax + vlrAjuste;

		result.setAttribute("percComissao", percComissao);
		result.setAttribute("valorVenda", valorVendaFinal);
		result.setAttribute("valorMinimo", valorVendaMin);
		result.setAttribute("valorMaximo", valorVendaMax);
		result.setAttribute("percPesMinimo", percPesMinimo);
		result.setAttribute("percPesMaximo", percPesMaximo);
		result.setAttribute("percBonusRep", percBonusRep);
		result.setAttribute("valorCusto", valorCusto);

		return result;
	}
	}
	
	/**
	 * The group version of getPrecosPessoa, without any uf filter. It returns six columns ending
	 * with percBonusRep and has no trailing repeated table id.
	 */
	private Object[] getPrecosPessoaGrupoProdutos(Pessoa pessoa, GrupoProdutos grupoProdutos, Date dataEmissao, Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select t.percComissao," + "t.percReajuste," + "tb.identificador, " + "t.percMinoracaoComissao, " + "t.percMaxMinorComissao," + "t.percBonusRep " + "from TabelaPrecoPessoaGrupoProdutos t  inner join t.tabPrecoPessoa tp inner join tp.tabelaBase tb "
				+ "where t.grupoProdutos = :grupoProdutos and  t.tabPrecoPessoa.pessoa = :pessoa and :dataEmissao between tb.dataInicial and tb.dataFinal and t.ativo = :sim and tb.moeda = :moeda ";

		Object[] dadosPrecoPessoa = (Object[]) s.createQuery(hql).setMaxResults(1).setEntity("grupoProdutos", grupoProdutos).setEntity("pessoa", pessoa).setDate("dataEmissao", dataEmissao).setShort("sim", (short) 1).setEntity("moeda", moeda).uniqueResult();

		return dadosPrecoPessoa;
	}
	
	/** The following parameters are returned in the request context
	 * percComissao, valorVenda, percBonusRep, valorMinimo, valorMaximo, valorCusto
	 */
	public CoreRequestContext findPrecosBaseGrupoProdutos(Produto produto, Date dataEmissao, UnidadeFederativa uf, Moeda moeda) throws ExceptionService {
		CoreRequestContext result = new CoreRequestContext();
		Object[] dadosPrecoProduto = null;
		// The product's own principal row is used first. The group's principal row is tried only
		// when that is missing and the product has a group.
		dadosPrecoProduto = getPrecosBasePrincipal(produto, dataEmissao, uf, moeda);
		
		if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0)) {
			if (produto.getGrupoProdutos() != null)
				dadosPrecoProduto = getPrecosBasePrincipalGrupoProdutos(produto.getGrupoProdutos(), dataEmissao, uf, moeda);
		}
		
		Double percMinimo = 0.0, percMaximo = 0.0, valorVenda = 0.0, percComissao = 0.0, percBonusRep = 0.0, valorCusto = 0.0;
		if ((dadosPrecoProduto == null) || (dadosPrecoProduto.length == 0))
			throw new ExceptionService("Produto sem Tabela de Preço, tabela de preço expirada, ou sem tabela principal.");

		if ((dadosPrecoProduto != null) && (dadosPrecoProduto.length > 0)) {
			// getPrecosBasePrincipalGrupoProdutos has the same first six columns as
			// getPrecosBasePrincipal, so these indices hold for either row.
			percMinimo = (Double) dadosPrecoProduto[1];
			percMaximo = (Double) dadosPrecoProduto[2];
			valorVenda = (Double) dadosPrecoProduto[0];
			percComissao = (Double) dadosPrecoProduto[3];
			percBonusRep = (Double) dadosPrecoProduto[4];
			valorCusto = (Double) dadosPrecoProduto[5];
		}

		if (percMinimo == null)
			percMinimo = 0.0;
		if (percMaximo == null)
			percMaximo = 0.0;
		if (valorVenda == null)
			valorVenda = 0.0;
		if (percComissao == null)
			percComissao = 0.0;

		result.setAttribute("percComissao", percComissao);
		result.setAttribute("valorVenda", valorVenda);
		result.setAttribute("percBonusRep", percBonusRep);
		result.setAttribute("valorMinimo", valorVenda - (valorVenda * (percMinimo / 100)));
		result.setAttribute("valorMaximo", valorVenda + (valorVenda * (percMaximo / 100)));
		result.setAttribute("valorCusto", valorCusto);

		return result;
	}
	/**
	 * The group version of getPrecosBasePrincipal. It selects six columns without the table id,
	 * and still returns the valid principal table with the highest id. The u.ativo condition again
	 * requires an active uf link.
	 */
	private Object[] getPrecosBasePrincipalGrupoProdutos(GrupoProdutos grupoProdutos, Date dataEmissao, UnidadeFederativa uf, Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct t.valorVenda," + "t.percMinimo," + "t.percMaximo, " + "t.percComissaoPadrao," + "t.percBonusRep, " + "t.valorCusto " + " from TabelaPrecoBaseGrupoProdutos t"
				+ " inner join t.tabelaPrecoBase b left join b.ufs u left join u.unidadeFederativa ud  where t.grupoProdutos = :grupoProdutos " + " and :data between b.dataInicial and b.dataFinal and b.tabelaPrincipal = :principal and t.ativo = :sim and u.ativo = :sim " + "and b.moeda = :moeda";
		if (uf != null) {
			hql = hql + " and ud=:uf";
		}
		hql = hql + " order by b.identificador desc";

		Query q = s.createQuery(hql).setMaxResults(1).setEntity("grupoProdutos", grupoProdutos).setDate("data", dataEmissao).setShort("principal", (short) 1).setShort("sim", (short) 1).setEntity("moeda", moeda);
		if (uf != null) {
			q.setEntity("uf", uf);
		}
		Object[] dadosPrecoProduto = (Object[]) q.uniqueResult();

		return dadosPrecoProduto;
	}
	
	/**
	 * The group version of getPrecosBase. It checks validity against the current date and returns
	 * five columns in the same order.
	 */
	private Object[] getPrecosBaseGrupoProdutos(GrupoProdutos grupoProdutos, Long idTabelaBase, Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select t.valorVenda," + "t.percMinimo," + "percMaximo," + "t.percBonusRep, " + "t.valorCusto  " + "from TabelaPrecoBaseGrupoProdutos t  where t.grupoProdutos = :grupoProdutos "
				+ "and :data between t.tabelaPrecoBase.dataInicial and t.tabelaPrecoBase.dataFinal and t.tabelaPrecoBase.identificador = :idTabelaBase and t.ativo=:sim and t.tabelaPrecoBase.moeda = :moeda";

		Object[] dadosPrecoProduto = (Object[]) s.createQuery(hql).setMaxResults(1).setEntity("grupoProdutos", grupoProdutos).setEntity("moeda", moeda).setDate("data", DateUtil.getCurrentDate()).setLong("idTabelaBase", idTabelaBase).setLong("sim", 1).uniqueResult();
		return dadosPrecoProduto;
	}
	
	/** 
	 * @param produto
	 * @param dataEmissao
	 * @param uf
	 * @param moeda
	 * @return Percentual de comissão com base no valor do produto
	 */
	public Double getPercComissaoMultiplasComissoesTabelaBase(Produto produto, Date dataEmissao, UnidadeFederativa uf, Moeda moeda, Double valorUnitario) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Finds the commission band whose inclusive range from valorVendaInicial to
		// valorVendaFinal contains valorUnitario, in a principal table valid on dataEmissao.
		// Example: with bands 0–100 at 3 and 100.01–500 at 5, a unit value of 150 returns 5.0. A
		// value sitting on a boundary shared by two bands matches both, and with no order by the
		// database picks one. Returns null when no band matches.
		String hql = "select c.percComissao "
				+ " from TabelaPrecoBaseProdutoComissao c "
				+ " inner join c.tabelaPrecoBaseProduto t inner join t.tabelaPrecoBase b left join b.ufs u left join u.unidadeFederativa ud  "
				+ "where t.produto=:produto and :data between b.dataInicial and b.dataFinal and b.tabelaPrincipal = :principal and t.ativo = :sim and u.ativo = :sim "
				+ "and b.moeda = :moeda and :valorUnitario between c.valorVendaInicial and c.valorVendaFinal and c.ativo = :sim";
		if (uf != null) {
			hql = hql + " and ud=:uf";
		}

		// setDouble takes a primitive double, so a null valorUnitario throws NullPointerException
		// while unboxing.
		Query q = s.createQuery(hql).setMaxResults(1).setEntity("produto", produto).setDate("data", dataEmissao).setShort("principal", (short) 1).setEntity("moeda", moeda).setShort("sim", (short) 1).setDouble("valorUnitario", valorUnitario);

		if (uf != null) {
			q.setEntity("uf", uf);
		}

		return (Double)q.uniqueResult();
	}
	
	/** Returns the product entry of the given base price table, or null if there is none.
*/
public TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecoBase tabelaPrecoBase, Produto produto){
	CoreBdUtil.getInstance().getSession();
    String hql = "select t" +
                    " from TabelaPrecoBaseProduto t "
                    + " where t.produto=:produto and  t.tabelaPrecoBase = :tabelaPrecoBase";
   
    // This uses getSession() inherited from CoreBaseDAO and matches the row regardless of its
    // active flag or the table's dates.
    TabelaPrecoBaseProduto found = (TabelaPrecoBaseProduto)
    getSession().createQuery(hql).setMaxResults(1).setEntity("produto", produto).setEntity("tabelaPrecoBase", tabelaPrecoBase).uniqueResult();    

    return found;

}
}
